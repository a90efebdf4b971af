/*
 * Shows a shop-street page: a list of shops under a header (UltimateTopView) that holds a
 * recommendation pager and a shop strip, with a section title view that slides up as the list
 * scrolls. lazyLoad and pull-to-refresh both call loadData(false), which fires three independent
 * API requests whose callbacks fill the header and the list adapter. A main-looper Handler
 * advances the header pager every 5000 ms; resume and visible callbacks start it, pause and
 * invisible callbacks stop it. onCreate must run before setAutoScroll, because it creates the
 * handler. initView must run before loadData, because it creates topView and the adapter.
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
import com.teltatra.princess.api.response.ResShopList;
import com.teltatra.princess.api.response.ResShops;
import com.teltatra.princess.api.response.ResTopRecommend;
import com.teltatra.princess.app.adapter.ShopListAdapter;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.app.view.UltimateTopView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;

public class HomeUltimateShopFragment extends BasePageFragment implements ObservableScrollViewCallbacks {

    @Bind(R.id.home_find_live_section_view)
    FindListSectionView mFindSectionView;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.home_find_live_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.home_find_live_list_view)
    AllowXObsevableLoadMoreListView mListView;
    /**
     * Created in initView with no items; onBizStreetLoaded fills or replaces its contents.
     */
    private ShopListAdapter shopAdapter = null;
    private Dialog loadingDialog = null;

    /**
     * List header view, created in initView. The lifecycle callbacks check it for null because
     * they can run before initView.
     */
    private UltimateTopView topView;
    /**
     * Scroll offset from the previous onScrollChanged call; starts at 0.
     */
    private int lastScrollY;
    /**
     * Measured header height in pixels. It stays 0 until the global layout listener in initView
     * runs.
     */
    private int topViewHeight;
    /**
     * Toolbar height in pixels; calculateTranslation subtracts it so the section view stops moving
     * at that offset.
     */
    private int toolbarHeight;
    /**
     * Created in onCreate; setAutoScroll uses it without a null check.
     */
    private Handler autoScrollHandler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper so handleMessage runs on the UI thread, where the pager can be
        // changed.
        autoScrollHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only the auto-scroll id is handled. Each tick re-posts itself 5000 ms later, so
                // the loop runs until setAutoScroll(false) removes the pending message.
                if (msg.what == 0x7007) {
                    // If the header or its pager adapter is not ready yet, this tick is skipped
                    // but the loop is still re-posted, so paging begins once recommendations
                    // arrive.
                    if (topView != null && topView.getViewFindListTopPager().getAdapter() != null ) {
                        // Moves one page forward, for example from page 2 to page 3; what happens
                        // past the last page is left to UltimateTopView.
                        int nextSelectPageIndex = topView.getCurrentPageItem() + 1;
                        topView.setCurrentPageItem(nextSelectPageIndex);
                    }
                    autoScrollHandler.sendEmptyMessageDelayed(0x7007, 5000);

                }
            }
        };
    }

    /**
     * Starting first removes any pending tick so only one is ever queued. Without that, two calls
     * in a row would double the paging rate. Stopping only removes the pending tick.
     */
    private void setAutoScroll(boolean isOpen) {
        if (isOpen) {
            if (autoScrollHandler.hasMessages(0x7007))
                autoScrollHandler.removeMessages(0x7007);
            autoScrollHandler.sendEmptyMessageDelayed(0x7007, 5000);
        } else {
            if (autoScrollHandler.hasMessages(0x7007))
                autoScrollHandler.removeMessages(0x7007);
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
        initListeners();
        mFindSectionView.setText("店铺街");

        // The header is added before setAdapter; on older Android versions ListView rejects
        // addHeaderView after an adapter is set.
        topView = new UltimateTopView(getActivity());
        mListView.setScrollViewCallbacks(this);
        // The null arguments give an empty adapter until the shop list response arrives.
        shopAdapter = new ShopListAdapter(getActivity(), null, null);
        mListView.addHeaderView(topView);
        mListView.setAdapter(shopAdapter);

        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On idle, ImageLoaderProxy gets onTrimMemory; while touching or flinging it gets
                // onLowMemory. What each does is up to ImageLoaderProxy.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(getActivity());
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        ImageLoaderProxy.getInstance().onLowMemory(getActivity());
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads everything as a first page, so the adapter is cleared before
                // new shops are set.
                loadData(false);
            }
        });
        // The header's height is only known after layout. Once measured, it is stored and the
        // section view is positioned for the current scroll, so it sits right before any
        // scrolling.
        ScrollUtils.addOnGlobalLayoutListener(topView, new Runnable() {
            @Override
            public void run() {
                topViewHeight = topView.getHeight();
                updateHeaderTranslation(mListView.getCurrentScrollY());
            }
        });
    }


    @Override
    protected void lazyLoad() {
        loadData(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }


    /** 可滑动listview的滑动监听******/
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The translation is recomputed only when the offset changed. For example, a repeat of
        // scrollY 120 after 120 does nothing.
        if (Math.abs(scrollY - lastScrollY) > 0)
            updateHeaderTranslation(scrollY);
        lastScrollY = scrollY;
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    //更新热门组件的偏移量
    private void updateHeaderTranslation(int currentScrollY) {
        int translationY = calculateTranslation(currentScrollY);
        ViewHelper.setTranslationY(mFindSectionView, translationY);
    }

    private int calculateTranslation(int scrollY) {
        // With a header height of 600, a toolbar height of 150 and scrollY 100, the translation is
        // 350. At scrollY 500 it would be -50 and is clamped to 0, so the view stops once the
        // header has scrolled up to the toolbar.
        int translation = topViewHeight - scrollY - toolbarHeight;
        if (translation <= 0) translation = 0;
        return translation;
    }




    private void initListeners() {
    }

    /**
     * Load data
     *
     * @param isLoadMore
     */
    private void loadData(final boolean isLoadMore) {
        // The fields are null before binding or after unbind; in that case the method logs and
        // sends no requests.
        if (mSwipeRefreshLayout == null || mListView == null) {
            TLog.logWithTag(TAG, "=====================NULL ======================");
            return;
        }
        //获取店铺街的推荐数据
        getApiAction().getFlagshipHeads(TAG, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object data) {
                // Unchecked cast: the response for this request is assumed to carry
                // ResTopRecommend data.
                onTopRecommendLoaded((ApiResponse<ResTopRecommend>) data);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only shows the message; the header and list keep their previous
                // content.
                showToast(message);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
            public void onTopRecommendLoaded(ApiResponse<ResTopRecommend> result) {
                // Only a non-empty recommendation list replaces the header pager and restarts
                // auto-scroll; a null or empty result leaves the old header.
                if (result != null && result.getData() != null && result.getData().getRecommends() != null && result.getData().getRecommends().size() > 0) {
                    topView.setTopRecommendList(result.getData().getRecommends());
                    setAutoScroll(true);
                }
            }
        });
        //获取店铺的数据
        getApiAction().getFlagshipBusiness(TAG, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object data) {
                onShopsLoaded((ApiResponse<ResShops>) data);
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
            public void onShopsLoaded(ApiResponse<ResShops> result) {
                // As with recommendations, only a non-empty shop list replaces the header strip.
                if (result != null && result.getData() != null && result.getData().getShops() != null && result.getData().getShops().size() > 0) {
                    topView.setShopList(result.getData().getShops());
                }
            }
        });
        //获取店铺街列表的数据
        getApiAction().getBizStreet(TAG, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object data) {
                onBizStreetLoaded((ApiResponse<ResShopList>) data);
            }

            @Override
            public void onFailure(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
                // Each field is checked because the response can arrive after unbind has nulled
                // the views.
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                if (mCommonLoadingContainer != null) mCommonLoadingContainer.pauseLoading();
                if (mListView != null) mListView.onLoadMoreComplete();
            }

            public void onBizStreetLoaded(ApiResponse<ResShopList> result) {
                // On a non-load-more call the adapter is cleared first, so a failed parse leaves
                // an empty list with the empty-state icon.
                if (!isLoadMore
                        && shopAdapter != null) {
                    shopAdapter.clear();
                }
                if (result != null && result.getData() != null && result.getData().getShops() != null ) {
                    // Load-more appends the shops; otherwise they replace the list.
                    if (isLoadMore)
                        shopAdapter.addItems(result.getData().getShops());
                    else
                        shopAdapter.setItems(result.getData().getShops());
                    if (mListView != null) {
                        // Load-more is turned off after every successful response, so the list
                        // never asks for a second page.
                        mListView.setCanLoadMore(false);
                    }

                } else {
                    // Null data or a null shop list shows the empty icon. An empty but non-null
                    // list takes the branch above instead and shows no icon.
                    if (mCommonLoadingContainer != null)mCommonLoadingContainer.showIcon( R.drawable.ic_none_find);
                }
            }
        });
    }

    @Override
    protected void onPageResume() {
        // Resuming restarts the pager loop once the header exists.
        if (topView != null)setAutoScroll(true);
    }

    @Override
    protected void onPagePause() {
        // Pausing stops the loop so no ticks fire while the page is in the background.
        if (topView != null) setAutoScroll(false);
        mCommonLoadingContainer.pauseLoadingIfVisible();
    }

    @Override
    protected void onUserVisible() {
        if (topView != null) setAutoScroll(true);
        checkRefreshLayout();
    }

    @Override
    protected void onUserInvisible() {
        if (topView != null) setAutoScroll(false);
    }

    private void checkRefreshLayout() {
        if (mSwipeRefreshLayout == null) {
        }
    }
}
