/*
 * Lists the items of an order passed in under the key "order", so that the user can grade and
 * comment on each one. Submitting an item sends its order id, item id, grade and text to the API.
 * A successful reply removes that item from the adapter's list. Pull-to-refresh does not reload
 * anything and only stops the spinner. Event code 100002 closes the page.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.app.adapter.OrderCommentAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.model.ProductItem;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

/**
 * 评价订单页面
 */
public class CommentOrderActivity extends BaseSwipeBackActivity {

    /**
     * These four fields are filled by the view binder through these ids, so they are null until
     * binding has run.
     */
    @Bind(R.id.mine_comments_root_container)
    LinearLayout mRootContainer;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.mine_comments_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.mine_comments_list_view)
    LoadMoreListView mListView;

    private OrderCommentAdapter commentAdapter;
    /**
     * Set only by initParams. Its id goes with every comment request, and its items fill the list.
     */
    OrderEntity order;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "评价订单";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle params) {
        // If params is null or lacks the key, order stays null, and initListeners then fails when
        // it calls order.getItems().
        if (params != null) {
            this.order = (OrderEntity) params.getSerializable("order");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comments;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // The items come from the order already in hand rather than from a request, so the loading
        // view is paused before the list is filled.
        mCommonLoadingContainer.pauseLoading();
        commentAdapter = new OrderCommentAdapter(this);
        commentAdapter.setCommentClickListener(new OrderCommentAdapter.CommentClickListener() {
            @Override
            public void onCommentSubmit(final int position, int orderItemId, int grade, String commentContent) {

                // Empty text is rejected with a toast before any request is made.
                if (CommonUtils.isEmpty(commentContent)) {
                    showToast("评论不能为空");
                    return;
                }
                // The item object is taken at submit time so the later removal uses remove(Object)
                // and targets that item. An index could point elsewhere by the time the reply
                // arrives.
                final ProductItem submittedItem = commentAdapter.getDataList().get(position);
                // On failure nothing happens, so the item stays listed and the user sees no
                // message.
                getApiAction().addComment(activityTag, order.getId(), orderItemId, grade, commentContent, new ApiCallBackListener<ApiResponse<Object>>() {
                    @Override
                    public void onSuccess(ApiResponse<Object> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // do nothing
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    // On success the item captured at submit time is removed, and
                    // the list is set again so the adapter redraws.
                    public void handleResponse(ApiResponse<Object> serverResponse) {
                        showToast("评论成功");
                        List items = commentAdapter.getDataList();
                        items.remove(submittedItem);
                        commentAdapter.setItems(items);
                    }
                });
            }
        });
        mListView.setAdapter(commentAdapter);
        // The adapter is attached first and then given the order's items, so the list draws them
        // at once.
        commentAdapter.setItems(order.getItems());
        // Load-more is switched off because every item arrives with the order and there is no next
        // page.
        mListView.setCanLoadMore(false);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // An idle list calls onTrimMemory on the image loader, while a flinging or
                // touch-scrolled list calls onLowMemory. All other states do nothing.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        ImageLoaderProxy.getInstance().onTrimMemory(CommentOrderActivity.this);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        ImageLoaderProxy.getInstance().onLowMemory(CommentOrderActivity.this);
                        break;
                    default:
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
                // The argument is ignored, and this call only ends the refresh animation.
                setTranslucentStatus(false);
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only code 100002 finishes the activity, and every other event is ignored.
        if (eventCenter.getCode() == 100002) {
            finish();
        }
    }

    private void setTranslucentStatus(boolean on) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
