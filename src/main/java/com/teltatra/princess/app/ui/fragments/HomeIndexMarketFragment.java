/*
 * Shows the home market page as one list: a header view holding a paged top-recommend strip,
 * categories and seckills, then subject rows, with pull-to-refresh and load-more. Each load fires
 * four independent API requests; their callbacks fill their own part of the header or replace or
 * append subjects. A section view is shifted down by the scroll listener so it follows the header
 * and then stops under the toolbar. A main-thread Handler advances the recommend pager every 5
 * seconds: it starts when recommends arrive or the page resumes or is shown, and stops on pause or
 * hide.
 */
package com.teltatra.princess.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import butterknife.Bind;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResRecommCategoryies;
import com.teltatra.princess.api.response.ResSecKills;
import com.teltatra.princess.api.response.ResSubjects;
import com.teltatra.princess.api.response.ResTopRecommend;
import com.teltatra.princess.app.adapter.SubjectListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.app.view.FindListTopView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;
import com.teltatra.princess.widgets.ObsevrableLoadMoreListView;

public class HomeIndexMarketFragment extends BasePageFragment implements ObservableScrollViewCallbacks {

    /**
     * Measured header height in pixels. It stays 0 until the global layout callback in initView
     * runs, which keeps the section view's translation at 0 until then.
     */
    private int headerHeight = 0;
    /**
     * Last offset seen by onScrollChanged, used to skip updates when the offset has not moved.
     */
    private int lastScrollY = 0;
    /**
     * Read from resources in initView and subtracted so the section view comes to rest just below
     * the toolbar.
     */
    private int toolbarHeight = 0;

    private SubjectListAdapter subjectAdapter = null;
    private FindListTopView topRecommendView;
    private Dialog loadingDialog = null;

    /**
     * Created in onCreate, so toggleAutoScroll and the lifecycle callbacks that use it must run
     * after onCreate.
     */
    private  Handler autoScrollHandler = null;

    /**
     * Message code used to post, match and remove the single pending auto-scroll tick.
     */
    static final int AUTO_SCROLL_MSG = 0x7007;


    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.home_find_live_section_view)
    FindListSectionView mFindSectionView;
    @Bind(R.id.home_find_live_list_view)
    AllowXObsevableLoadMoreListView mListView;
    @Bind(R.id.home_find_live_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so page changes and reposts happen on the UI thread.
        autoScrollHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == AUTO_SCROLL_MSG){
                    if(topRecommendView != null){
                        // While the pager has no adapter the advance is skipped, but the message
                        // is still reposted below, so the loop keeps ticking until
                        // toggleAutoScroll(false) removes it.
                        if(topRecommendView.getViewFindListTopPager().getAdapter() != null){
                            // Moves forward one page per tick, for example from page 2 to page 3.
                            int tempPosition = topRecommendView.getCurrentPageItem();
                            tempPosition = tempPosition + 1;
                            topRecommendView.setCurrentPageItem(tempPosition);
                        }
                    }

                    // keep the pager scrolling every 5 seconds
                    autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MSG, 5000);
                }
            }
        };
    }

    /**
     * Starting first removes any pending tick. Repeated starts from onShow, onPageResume and each
     * top-recommend success therefore leave one pending message, instead of stacking loops that
     * would advance the pager more often than every 5 seconds.
     */
    private void toggleAutoScroll(boolean bStart){
        if(bStart){
            if(autoScrollHandler.hasMessages(AUTO_SCROLL_MSG)){
                autoScrollHandler.removeMessages(AUTO_SCROLL_MSG);
            }
            autoScrollHandler.sendEmptyMessageDelayed(AUTO_SCROLL_MSG,5000);
        }else{
            if(autoScrollHandler.hasMessages(AUTO_SCROLL_MSG)){
                autoScrollHandler.removeMessages(AUTO_SCROLL_MSG);
            }
        }
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupListeners();
        // The header must exist before addHeaderView and before the layout callback below reads
        // its height.
        topRecommendView = new FindListTopView(getActivity());
        mListView.setScrollViewCallbacks(this);

        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // The adapter starts empty; requestHomeData fills it.
        subjectAdapter = new SubjectListAdapter(getActivity(),null,null);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions, and it sits above the subject rows.
        mListView.addHeaderView(topRecommendView);
        mListView.setAdapter(subjectAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Calls the image loader proxy's onTrimMemory once scrolling stops, and its
                // onLowMemory while the list is dragged or flung.
                switch (i) {
                    case SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(getActivity());
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:    // user try to scroll view
                    case SCROLL_STATE_FLING:      // user start to scroll , then he left hand but view still moving
                        ImageLoaderProxy.getInstance().onLowMemory(getActivity());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // Load-more requests with isLoadMore true, so subjects are appended; the pull-to-refresh
        // listener below passes false, so they are replaced.
        mListView.setOnLoadMoreListener(new ObsevrableLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestHomeData(true);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHomeData(false);
            }
        });
        // The header height is known only after layout, so it is captured here and the translation
        // is reapplied for the current scroll offset.
        ScrollUtils.addOnGlobalLayoutListener(topRecommendView, new Runnable() {
            @Override
            public void run() {
                headerHeight = topRecommendView.getHeight();
                updateHeaderTranslation(mListView.getCurrentScrollY());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first lazy load is a refresh, so the subject list is cleared before new items are
        // set.
        requestHomeData(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only a changed offset triggers a translation update; lastScrollY is stored either way.
        if (Math.abs(scrollY - lastScrollY) > 0) {
            updateHeaderTranslation(scrollY);
        }
        lastScrollY = scrollY;

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    private void updateHeaderTranslation(int scrollY) {
        ViewHelper.setTranslationY(mFindSectionView,calculateHeaderTranslation(scrollY));
    }

    /**
     * Keeps the section view level with the header bottom until that reaches the toolbar, then
     * clamps at 0. With headerHeight 600 and toolbarHeight 150, scrollY 200 gives 250, and scrollY
     * 500 gives -50, which becomes 0.
     */
    private int calculateHeaderTranslation(int scrollY) {
        int calculateTranslation = headerHeight - scrollY - toolbarHeight;
        if (calculateTranslation <= 0) {
            calculateTranslation = 0;
        }
        return calculateTranslation;
    }

    private void setupListeners() {

    }



    /**
     * The four requests run independently and may answer in any order, so the header parts and the
     * subject list can update separately.
     */
    private void requestHomeData(final boolean isLoadMore) {
        // Nothing is requested while the views are unbound, for example after unbind has cleared
        // them.
        if (mSwipeRefreshLayout == null || mListView == null) {
            return;
        }
        //请求顶部的推荐信息
        getApiAction().getTopRecommend(TAG, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {
                // Only this request's end stops the refresh spinner, the loading indicator and the
                // load-more state. They stop when the top-recommend request ends, whether or not
                // the other three have finished.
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

            @Override
            public void onSuccess(Object returnData) {
                handleTopRecommend((ApiResponse<ResTopRecommend>) returnData);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                showToast(errorMessage);
            }

            public void handleTopRecommend(ApiResponse<ResTopRecommend> returnData) {
                // Missing or empty recommends leave the header unchanged and do not start
                // auto-scroll.
                if (returnData != null && returnData.getData() != null
                        && returnData.getData().getRecommends() != null
                        && returnData.getData().getRecommends().size() > 0) {
                    topRecommendView.setTopRecommends(returnData.getData().getRecommends());
                    // Auto-scroll starts only once there are recommends to page through.
                    toggleAutoScroll(true);
                }
            }
        });


        //请求分类推荐信息
        getApiAction().getCategoryRecommend(TAG, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(Object returnData) {
                handleCategories((ApiResponse<ResRecommCategoryies>) returnData);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                showToast(errorMessage);
            }

            public void handleCategories(ApiResponse<ResRecommCategoryies> returnData) {
                // Missing or empty data keeps whatever categories are already shown.
                if (returnData != null && returnData.getData() != null
                        && returnData.getData().getLocalMuseums() != null
                        && returnData.getData().getLocalMuseums().size() > 0) {
                    topRecommendView.setCategories(returnData.getData().getLocalMuseums());
                }
            }
        });


        //请求显示秒杀部分信息
        getApiAction().getSecKills(TAG, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(Object returnData) {
                handleSecKills((ApiResponse<ResSecKills>) returnData);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                showToast(errorMessage);
            }

            public void handleSecKills(ApiResponse<ResSecKills> returnData) {
                // Missing or empty data keeps whatever seckills are already shown.
                if (returnData != null && returnData.getData() != null
                        && returnData.getData().getSecKills() != null
                        && returnData.getData().getSecKills().size() > 0) {
                    topRecommendView.setSecKills(returnData.getData().getSecKills());
                }
            }
        });

        getApiAction().getSubjects(TAG, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(Object returnData) {
                handleSubjects((ApiResponse<ResSubjects>) returnData);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                showToast(errorMessage);
            }

            public void handleSubjects(ApiResponse<ResSubjects> returnData) {
                // A refresh clears the list before the response is checked. A refresh whose data
                // has no subject list therefore leaves the list empty and, if the container is
                // bound, shows the empty icon. A non-null but empty list sets no items and shows
                // no icon.
                if (!isLoadMore) {
                    if (subjectAdapter != null) {
                        subjectAdapter.clear();
                    }
                }
                if (returnData != null && returnData.getData() != null
                        && returnData.getData().getSubjects() != null) {
                    // Load-more appends to the current items, while a refresh replaces them.
                    if (isLoadMore) {

                        subjectAdapter.addItems(returnData.getData().getSubjects());
                    } else {
                        subjectAdapter.setItems(returnData.getData().getSubjects());
                    }
                    if (mListView != null) {
                        // Load-more is switched off after every response that carries a subject
                        // list, whether it came from a refresh or a load-more.
                        mListView.setCanLoadMore(false);
                    }
                } else if (mCommonLoadingContainer != null){
                        mCommonLoadingContainer.showIcon(R.drawable.ic_none_find);
                }
            }
        });
    }


    private  void ensureRefreshLayout(){
        if(mSwipeRefreshLayout == null){

        }
    }

    @Override
    protected void onPageResume() {
        // This also restarts the full 5-second wait before the next page change.
        if(topRecommendView != null){
            toggleAutoScroll(true);
        }
    }

    @Override
    protected void onPagePause() {

        if(topRecommendView != null){
            // Removing the pending tick stops the pager from advancing while the page is paused.
            toggleAutoScroll(false);
        }
        mCommonLoadingContainer.pauseLoadingIfVisible();

    }

    @Override
    protected void onShow() {
        if(topRecommendView != null){
            // Showing the page restarts the auto-scroll loop with a fresh 5-second delay.
            toggleAutoScroll(true);
        }
        ensureRefreshLayout();
    }

    @Override
    protected void onHide() {
        // A hidden page stops advancing; onShow starts it again.
        if(topRecommendView != null){
            toggleAutoScroll(false);
        }
    }
}
