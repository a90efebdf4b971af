/*
 * Shows a list of albums: the first lazy load, pull-to-refresh and scrolling to the end all call
 * loadAlbums, which fills AlbumListAdapter from one getAlbums request. The fragment registers
 * itself as the list's scroll callback and moves the section view vertically by the computed
 * offset on each scroll change. A fresh load replaces the list and a load-more appends to it.
 * After any request ends, the refresh spinner, the loading container and the load-more state are
 * all reset.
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
import com.teltatra.princess.api.response.ResAlbum;
import com.teltatra.princess.app.adapter.AlbumListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;
import com.teltatra.princess.widgets.ObsevrableLoadMoreListView;

/**
 * @title 首页--专题
 */
public class HomeIndexSpecialsFragment extends BasePageFragment implements ObservableScrollViewCallbacks {
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    // ScrollView
    @Bind(R.id.home_find_live_list_view)
    AllowXObsevableLoadMoreListView mListView;

    // SwipeRefreshLayout
    @Bind(R.id.home_find_live_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    // adapter
    private AlbumListAdapter albumAdapter = null;

    // fragment member
    private Dialog dialog = null;
    /**
     * Created in onCreate. Each 28679 message it handles reposts itself 5000 ms later.
     */
    private Handler messageHandler = null;

    // ScrollView member
    @Bind(R.id.home_find_live_section_view)
    FindListSectionView mFindSectionView;

    /**
     * Read from the toolbar_height dimension in initView and subtracted in computeSectionOffset.
     */
    private int toolbarHeight;
    /**
     * The last scroll position reported, kept so that unchanged positions skip moveSection.
     */
    private int lastScrollY;
    private int scrollRange;

    //--------------------------------------------接口------------------------

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find_live;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void lazyLoad() {
        // A fresh load, so the adapter is cleared before the albums are set.
        loadAlbums(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListeners();
        // Registering this fragment routes the list's scroll positions into onScrollChanged, which
        // moves the section view.
        mListView.setScrollViewCallbacks(this);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        albumAdapter = new AlbumListAdapter(getActivity(), null, null);
        mListView.setAdapter(albumAdapter);
        // The section view starts hidden; moveSection still sets its translation while it is gone.
        mFindSectionView.setVisibility(View.GONE);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Image loading is paused during drag and fling and resumed when the list is idle.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                        ImageLoaderProxy.getInstance().resumeRequests();
                    }
                    break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING: {
                        ImageLoaderProxy.getInstance().pauseRequests();
                    }
                    break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        ImageLoaderProxy.getInstance().pauseRequests();
                    }
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        mListView.setOnLoadMoreListener(new ObsevrableLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // getAlbums takes no offset or page, so load-more repeats the same request and
                // appends whatever it returns.
                loadAlbums(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs a fresh load; onRequestEnd stops the spinner.
                loadAlbums(false);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
        // Pauses the loading container if it is showing, once the page is hidden.
        mCommonLoadingContainer.pauseLoadingIfVisible();
    }

    //--------------------------------------------生命周期------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 28679) {
                    // The tick only reposts itself 5000 ms later; it touches no view.
                    messageHandler.sendEmptyMessageDelayed(28679, 5000);
                }
            }
        };
    }


    @Override
    protected void onPageResume() {
        ensureRefreshLayout();
    }

    @Override
    protected void onPagePause() {

    }




    //--------------------------------------------自己的方法----------------------------------------


    //-------------------------------------ScrollView代码---

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Moves the section only when the position actually changed, then records the position
        // either way.
        if (Math.abs(scrollY - lastScrollY) > 0) {
            moveSection(scrollY);
        }
        lastScrollY = scrollY;
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    private void moveSection(int scrollY) {
        float ty = computeSectionOffset(scrollY);
        ViewHelper.setTranslationY(mFindSectionView, ty);
    }

    private int computeSectionOffset(int scrollY) {
        // The section sits scrollRange minus scrollY minus toolbarHeight below its start, clamped
        // at 0. For example, with scrollRange 600 and toolbarHeight 56, scrollY 100 gives 444, and
        // scrollY 600 gives -56, which becomes 0.
        int sectionOffsetEnd = scrollRange - scrollY - toolbarHeight;
        return sectionOffsetEnd <= 0 ? 0 : sectionOffsetEnd;
    }

    private void initListeners() {

    }

    /**
     * 专题网络调用
     *
     * @param isLoadMore
     */
    private void loadAlbums(final boolean isLoadMore) {
        // Without the refresh layout or the list there is nothing to update, so no request is
        // made.
        if (mSwipeRefreshLayout == null || mListView == null) {
            return;
        }
        getApiAction().getAlbums(TAG, new ApiCallBackListener<ApiResponse<ResAlbum>>() {
            @Override
            public void onSuccess(ApiResponse<ResAlbum> response) {
                // A fresh load clears before the reply is checked, so an empty reply leaves the
                // list empty and shows the empty icon.
                if (!isLoadMore && albumAdapter != null) {
                    albumAdapter.clear();
                }
                if (response != null && response.getData() != null && response.getData().getAlbums() != null && response.getData().getAlbums().size() > 0) {
                    if (isLoadMore) {
                        albumAdapter.addItems(response.getData().getAlbums());
                    } else {
                        albumAdapter.setItems(response.getData().getAlbums());
                    }
                    if (mListView != null) {
                        // Load-more is switched off after any non-empty result, for fresh loads
                        // and load-mores alike.
                        mListView.setCanLoadMore(false);
                    }
                } else if (mCommonLoadingContainer != null) {
                    // A missing or empty album list shows the ic_none_find icon, whether it came
                    // from a fresh load or a load-more.
                    mCommonLoadingContainer.showIcon(R.drawable.ic_none_find);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Failures only show the server message; onRequestEnd still resets the widgets.
                showToast(s);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {
                // These resets run after every request, whichever of lazy load, refresh or
                // load-more started it, and each one checks for unbound views first.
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
        });
    }

    private void ensureRefreshLayout() {
        if (mSwipeRefreshLayout == null) {
        }
    }
}
