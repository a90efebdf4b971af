/*
 * Lists the user's free-shipping coupons with pull-to-refresh and load-more, and in pick mode
 * returns the tapped one to the caller. initParams reads the doCheck flag, then initListeners
 * builds the adapter with or without a click listener and wires refresh and load-more.
 * processLogic starts the first load. loadFreeTrans fetches the list, keeps only state-0 items in
 * pick mode, and replaces or appends the adapter items.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResFreeTrans;
import com.teltatra.princess.app.adapter.MineFreeTransAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.FreeTransItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的免邮券
 */
public class MineFreeTransActivity extends BaseSwipeBackActivity {


    @Bind(R.id.mine_points_list_view)
    LoadMoreListView mListView;
    @Bind(R.id.mine_message_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    MineFreeTransAdapter freeTransAdapter;
    /**
     * Read from the bundle key doCheck, unlike the KEY_DO_CHECK key used by MineCouponsActivity.
     * It stays false when the bundle or the key is absent.
     */
    private boolean doCheck=false;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "我的免邮券";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected void initParams(Bundle parms) {
        if(parms!=null){
            doCheck=parms.getBoolean("doCheck");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_coupons;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {

        // Only pick mode gets a listener. A tap then ends the activity with result code 200 and
        // passes the item's id and minimum weight as the extras id and weight. Browse mode passes
        // null.
        if(doCheck){
            freeTransAdapter = new MineFreeTransAdapter(this, new MineFreeTransAdapter.FreeTransClickListener() {
                @Override
                public void onFreeTransClick(int id,int minWeight) {
                    Intent intent=new Intent();
                    intent.putExtra("id",id);
                    intent.putExtra("weight",minWeight);
                    setResult(200,intent);
                    finish();
                }
            });
        }else{
            freeTransAdapter=new MineFreeTransAdapter(this,null);
        }

        mListView.setAdapter(freeTransAdapter);
        // Both triggers call loadFreeTrans: true appends the reply to the list and false replaces
        // it.
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFreeTrans(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFreeTrans(false);
            }
        });
    }

    /**
     * Fetches the free-shipping list. The end callback stops every loading indicator,
     * null-checking fields that unbind may already have cleared.
     */
    private void loadFreeTrans(final boolean isLoadMore) {
        getApiAction().getUserFreeTrans(activityTag, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(Object data) {
                handleFreeTrans((ApiResponse<ResFreeTrans>) data);
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onRequestEnd() {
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

            public void handleFreeTrans(ApiResponse<ResFreeTrans> response) {
                // A reply without data or without a list leaves the adapter unchanged.
                if (response != null && response.getData() != null && response.getData().getFreeTrans() != null) {
                    List<FreeTransItem> coupons = new ArrayList<>();
                    if(doCheck){
                        // In pick mode only items with state 0 are offered; for example, of three
                        // items with states 0, 1 and 0, two are shown.
                        for (FreeTransItem coupon : response.getData().getFreeTrans()) {
                            if(coupon.getState()==0){
                                coupons.add(coupon);
                            }
                        }
                    }else{
                        coupons.addAll(response.getData().getFreeTrans());
                    }

                    if (!isLoadMore) {
                        freeTransAdapter.setItems(coupons);
                    } else {
                        freeTransAdapter.addItems(coupons);

                    }
                    // Load-more is switched off after each reply with data, since the request
                    // takes no page argument.
                    if (mListView != null) {
                        mListView.setCanLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // The first load replaces the adapter contents, as a refresh does.
        loadFreeTrans(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

}
