/*
 * Shows the list of past push messages in a pull-to-refresh list. initListeners creates the
 * adapter and wires pull-to-refresh and load-more to setTranslucentStatus, passing false for a
 * fresh load that clears the list and true for an appended page. processLogic starts the first
 * fresh load. Each response goes through handleResponse, which stops the spinners and either fills
 * the adapter or shows the empty icon; failures show an error view whose retry starts a fresh
 * load. The screen also closes itself when an event with code 100002 arrives.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResPushMessage;
import com.teltatra.princess.app.adapter.PushMessageListAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.PushMessage;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

/**
 * 历史推送消息列表
 */
public class PushMessageActivity extends BaseSwipeBackActivity{
    /**
     * These four views are set by PushMessageActivity$$ViewBinder and nulled on unbind, so
     * callbacks that may finish after that check them for null.
     */
    @Bind(R.id.mine_comments_root_container)
    LinearLayout mRootContainer;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.mine_comments_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mine_comments_list_view)
    LoadMoreListView mListView;

    /**
     * Null until initListeners runs; setTranslucentStatus uses it without a check.
     */
    private PushMessageListAdapter adapter;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "历史推送";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comments;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        adapter = new PushMessageListAdapter(PushMessageActivity.this);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes true, so the existing rows are kept and the response is
                // appended.
                setTranslucentStatus(true);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(PushMessageActivity.this);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        ImageLoaderProxy.getInstance().onLowMemory(PushMessageActivity.this);
                        break;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes false, which empties the adapter before the request so
                // the reloaded list replaces the old one.
                setTranslucentStatus(false);
            }
        });
    }

    @Override
    protected void processLogic() {
        // Starts the first load as a fresh one; if the server returns no messages, the empty-state
        // icon is shown.
        setTranslucentStatus(false);
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventComing to receive the 100002 event that closes this
        // screen.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if(eventCenter.getCode() == 100002){
            finish();
        }
    }

    /**
     * Loads the push history. With isLoadMore false it clears the adapter first and replaces its
     * items on success; with true it appends them. The request itself carries only activityTag,
     * with no page or offset.
     */
    private void setTranslucentStatus(final boolean isLoadMore){
        if(!isLoadMore){
            // Clearing before the request means the list is empty while a fresh load is in flight,
            // and it stays empty if that load fails.
            adapter.clear();
        }
        getApiAction().getHistoryPush(activityTag, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            public void handleResponse(ApiResponse<ResPushMessage> response){
                // A null view means the binder's unbind has already run, so the response is
                // dropped without touching the adapter or the views.
                if (mSwipeRefreshLayout == null || mListView == null) {
                    return;
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mListView != null) {
                    mListView.onLoadMoreComplete();
                }
                if (mCommonLoadingContainer != null) {
                    mCommonLoadingContainer.pauseLoading();
                }
                if(response != null && response.getData() != null && response.getData().getMessages() != null){
                    List<PushMessage> res = response.getData().getMessages();
                    if(isLoadMore){
                        adapter.addItems(res);
                    }else{
                        adapter.setItems(res);
                    }
                    // Load-more is switched off after every response that carries a message list,
                    // whatever its size, so the list does not ask for another page after this one.
                    mListView.setCanLoadMore(false);
                    // An empty message list shows the no-comments icon on fresh loads and appends
                    // alike.
                    if(res.size() == 0){
                        if(mCommonLoadingContainer != null){
                            mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                        }
                    }
                } else{
                    // A missing body only changes the screen on a fresh load; on a load-more the
                    // rows already shown are left as they are and no icon is shown.
                    if(!isLoadMore){
                        if(mCommonLoadingContainer != null){
                            mCommonLoadingContainer.showIcon(R.drawable.ic_none_comments);
                        }
                        if(mListView != null){
                            mListView.setCanLoadMore(false);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The callback hands back an untyped object; the cast assumes getHistoryPush
                // delivers an ApiResponse of ResPushMessage.
                ApiResponse<ResPushMessage> response = (ApiResponse<ResPushMessage>)data;
                handleResponse(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure stops the refresh spinner and the load-more footer. Retry
                // always reloads from scratch.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (mListView != null) {
                    mListView.onLoadMoreComplete();
                }
                if(mCommonLoadingContainer != null){
                    mCommonLoadingContainer.showErrorWithRetry(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTranslucentStatus(false);
                        }
                    });
                }
            }

            @Override
            public void onRequestEnd() {

            }
        });
    }
}
