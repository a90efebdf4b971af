/*
 * Followed-projects list page with pull-to-refresh and load-more. Every load trigger goes through
 * updatePageNumber: lazy load, refresh and event code 100023 reset the page counter to 1, and
 * load-more increments it. updatePageNumber itself only changes the counter.
 */
package com.teltatra.princess.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.fragment.BasePageFragment;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class MineFollowsProjectFragment extends BasePageFragment  {

    @Bind(R.id.mine_follows_projects_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mine_follows_projects_pla_list_view)
    LoadMoreListView mListView;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    /**
     * One-based page index for paging.
     */
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_follows_projects;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // While idle, ImageLoaderProxy gets onTrimMemory; while touching or flinging it gets
        // onLowMemory.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory( getActivity());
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
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                updatePageNumber(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updatePageNumber(false);
            }
        });
    }
    @Override
    protected void lazyLoad() {
        updatePageNumber(false);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only this event code resets paging; all other events are ignored.
        if (eventCenter.getCode() == 100023)
            updatePageNumber(false);
    }

    private void updatePageNumber(boolean isLoadMore) {
        // With unbound views the counter is left unchanged.
        if (mSwipeRefreshLayout == null || mListView == null) return;
        // For example, after a refresh page is 1, and two load-mores make it 3.
        if (isLoadMore)
            page++;
        else
            page = 1;
    }


}
