/*
 * Shows a list of videos from the API, loaded on lazyLoad and again on pull-to-refresh or
 * load-more. Every load goes through loadVideos: with loadMore false the adapter is cleared and
 * refilled, with true the page is appended, and onRequestEnd resets the refresh spinner, loading
 * container and load-more state. Scroll callbacks move the section view and pause image loading
 * while the list moves, and hiding the page releases all video players.
 */
package com.teltatra.princess.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

import butterknife.Bind;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.nineoldandroids.view.ViewHelper;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResVideo;
import com.teltatra.princess.app.adapter.VideoListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;
import com.teltatra.princess.widgets.ObsevrableLoadMoreListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 发现栏目的视频列表
 */
public class HomeIndexVideosFragment extends BasePageFragment implements
        ObservableScrollViewCallbacks {

    private VideoListAdapter videoAdapter = null;

    private Dialog loadingDialog = null;
    /**
     * Scroll position from the previous onScrollChanged call, used to skip updates when the
     * position has not moved.
     */
    private int lastScrollY;
    /**
     * Toolbar height in pixels, read from resources in initView and subtracted in
     * computeSectionOffset.
     */
    private int toolbarHeight;
    private int headerHeight;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.home_find_live_section_view)
    FindListSectionView mFindSectionView;
    @Bind(R.id.home_find_live_list_view)
    AllowXObsevableLoadMoreListView mListView;
    @Bind(R.id.home_find_live_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Bound to the main looper; when it handles a message with what 28679 it posts the same
     * message again 5000 ms later, so that message repeats every five seconds once sent.
     */
    private Handler messageHandler = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 28679) {
                    messageHandler.sendEmptyMessageDelayed(28679, 5000L);
                }
            }
        };

    }

    @Override
    protected void initData(Bundle args) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find_live;
    }

    @Override
    protected void initView(Bundle args) {
        initViews();
        // Routes the list's observable scroll events to onScrollChanged, which positions the
        // section view.
        mListView.setScrollViewCallbacks(this);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);

        videoAdapter = new VideoListAdapter(getActivity(), null, null);
        mListView.setAdapter(videoAdapter);
        // The section view starts hidden; onScrollChanged still sets its translation while it is
        // gone.
        mFindSectionView.setVisibility(View.GONE);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image requests resume when the list comes to rest and pause during touch
                // scrolling and flinging, so images are fetched only for the rows the list stops
                // on.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        //停止拖动
                        ImageLoaderProxy.getInstance().resumeRequests();
                        break;
                    }
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                        //开始拖动
                        ImageLoaderProxy.getInstance().pauseRequests();
                        break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Load-more appends the fetched videos to the list, while pull-to-refresh below clears and
        // replaces them.
        mListView.setOnLoadMoreListener(new ObsevrableLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadVideos(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(false);
            }
        });

    }


    @Override
    protected void lazyLoad() {
        // Fetches in replace mode, the same request pull-to-refresh makes.
        loadVideos(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onRetry() {
        // Only stops the loading container if it is showing; no request is sent from here.
        mCommonLoadingContainer.pauseLoadingIfVisible();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // Calls with an unchanged position skip the update, but lastScrollY is still stored on
        // every call.
        if (Math.abs(scrollY - lastScrollY) > 0) {
            updateSectionPosition(scrollY);
        }
        lastScrollY = scrollY;
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    private void updateSectionPosition(int scrollY) {
        ViewHelper.setTranslationY(mFindSectionView, computeSectionOffset(scrollY));
    }

    /**
     * Distance the section sits below the toolbar, floored at 0. With headerHeight 300,
     * toolbarHeight 56 and scrollY 100 the offset is 144; at scrollY 260 it would be -16 and is
     * returned as 0.
     */
    private int computeSectionOffset(int scrollY) {
        int offset = headerHeight - scrollY - toolbarHeight;
        return offset <= 0 ? 0 : offset;
    }

    private void initViews() {
    }


    private void loadVideos(final boolean loadMore) {
        // With the views not bound yet or already cleared, no request is made and no indicator is
        // touched.
        if (mSwipeRefreshLayout == null || mListView == null)
            return;

        getApiAction().getVideos(TAG, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((ApiResponse<ResVideo>) obj);
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                // Failures only show the message; the list and adapter keep their previous
                // contents.
                showToast(message);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {
                // Resets all three indicators, each null-checked because the views may have been
                // cleared by the time the request ends.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                if (mCommonLoadingContainer != null) {
                    mCommonLoadingContainer.pauseLoading();
                }

                if (mListView != null) {
                    mListView.onLoadMoreComplete();
                }
            }

            public void handleResponse(ApiResponse<ResVideo> obj) {
                // A refresh empties the adapter before looking at the result, so an empty or
                // missing refresh result leaves the list empty with the ic_none_find icon, while
                // an empty load-more page keeps the existing rows.
                if (!loadMore && videoAdapter != null) {
                    videoAdapter.clear();
                }

                if (obj != null && obj.getData() != null && obj.getData().getVideos() != null && obj.getData().getVideos().size() > 0) {
                    if (loadMore) {
                        videoAdapter.addItems(obj.getData().getVideos());
                    } else {
                        videoAdapter.setItems(obj.getData().getVideos());
                    }

                    if (mListView != null) {
                        // Load-more is switched off after any non-empty page, in either mode.
                        mListView.setCanLoadMore(false);
                    }
                } else {
                    if (mCommonLoadingContainer != null) {
                        mCommonLoadingContainer.showIcon(R.drawable.ic_none_find);
                    }
                }

            }
        });

    }


    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
        // Stops and releases all video players whenever this page stops being visible to the user.
        JCVideoPlayer.releaseAllVideos();
    }


}
