/*
 * Shows the user's points balance, its cash value and a list of point records. Each load sends two
 * requests together: one fills the record list and the other fetches the balance. The first load
 * comes from processLogic, and pull-to-refresh and load-more trigger later ones. The record
 * callback replaces or appends adapter items, then stops the refresh and loading indicators. The
 * balance callback saves the balance into the stored user, sets the shared static
 * OrderDetailActivity.integrationRate, and fills the two text views from them.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResIntegrationRecord;
import com.teltatra.princess.api.response.ResUserIntegration;
import com.teltatra.princess.app.adapter.MinePointsAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UserDataHelper;

import java.math.BigDecimal;

public class MinePointsActivity extends BaseSwipeBackActivity {


    @Bind(R.id.mine_points_list_view)
    LoadMoreListView mListView;

    MinePointsAdapter adapter;

    @Bind(R.id.mine_message_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;

    @Bind(R.id.point_num_text)
    TextView pointNumText;
    @Bind(R.id.invite_content_text)
    TextView pointContentText;
    /**
     * Last balance received. It sets the number text and is divided by the rate to give the cash
     * value.
     */
    private int points;


    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "我的积分";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle paramsBundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points;
    }

    @Override
    protected void initListeners(Bundle paramsBundle) {

        // The record callback writes into this adapter, so it must be set before any response
        // comes back.
        adapter = new MinePointsAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // true makes the record callback append items instead of replacing them.
                loadPoints(true);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPoints(false);
            }
        });

    }

    /**
     * Every call sends both the record and balance requests, whatever isLoadMore is; the flag only
     * affects how records enter the adapter.
     */
    private void loadPoints(final boolean isLoadMore) {
        getApiAction().getIntegrationRecord(activityTag, new ApiCallBackListener<ApiResponse<ResIntegrationRecord>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
                // Clears the pull-to-refresh spinner, the loading container and the load-more
                // footer together, because any of the three may have started this load.
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                if (mCommonLoadingContainer != null) mCommonLoadingContainer.pauseLoading();
                if (mListView != null) mListView.onLoadMoreComplete();
            }

            @Override
            public void onSuccess(ApiResponse<ResIntegrationRecord> resIntegrationRecordApiResponse) {
                handleResponse(resIntegrationRecordApiResponse);
            }

            public void handleResponse(ApiResponse<ResIntegrationRecord> receivedpointsResponse) {
                // A null response, data or record list leaves the current items in place and
                // load-more still enabled.
                if (receivedpointsResponse != null && receivedpointsResponse.getData() != null && receivedpointsResponse.getData().getRecords() != null) {
                    if (!isLoadMore) {
                        adapter.setItems(receivedpointsResponse.getData().getRecords());
                    } else {
                        adapter.addItems(receivedpointsResponse.getData().getRecords());
                    }
                    if (mListView != null) {
                        // Load-more is switched off after any non-null record list, including an
                        // empty one.
                        mListView.setCanLoadMore(false);
                    }
                }
            }
            @Override
            public void onFailure(int errorEvent, String message) {
            }
        });

        getApiAction().getUserIntegrationRecord(activityTag, new ApiCallBackListener<ApiResponse<ResUserIntegration>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(ApiResponse<ResUserIntegration> resUserIntegrationApiResponse) {

                handleResponse(resUserIntegrationApiResponse);
            }
            public void handleResponse(ApiResponse<ResUserIntegration> receivedpointsResponse) {
                // The balance is written into the stored user only when a user is present;
                // otherwise only the screen and the shared rate are updated.
                UserEntity user = UserDataHelper.getInstance().getUser();
                if (user != null) {
                    user.setIntegration(receivedpointsResponse.getData().getIntegration());
                    UserDataHelper.getInstance().saveUser(user);
                }

                try {
                    // If the rate string is not an integer, the stack trace is printed and the
                    // previous static rate stays in use for the division below.
                    OrderDetailActivity.integrationRate = Integer.parseInt(receivedpointsResponse.getData().getIntegrationMoneyRat());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                points = receivedpointsResponse.getData().getIntegration();
                if (pointNumText != null) pointNumText.setText(points + "");

                // points is cast to float before dividing, so fractions survive. For example, 1250
                // points at rate 100 gives 12.5, which rounds half up to 13, and 1249 gives 12.49,
                // which rounds to 12. A rate of 0 makes the quotient infinite or NaN, and the
                // BigDecimal constructor rejects that with NumberFormatException.
                BigDecimal bigDecimal = new BigDecimal((float)points/ OrderDetailActivity.integrationRate);
                int i = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                if (pointContentText != null) pointContentText.setText("可抵现金"+i+"日元");
            }
            @Override
            public void onFailure(int errorEvent, String message) {

            }
        });
    }

    @Override
    protected void processLogic() {
            // The first load replaces the adapter's items rather than appending.
            loadPoints(false);
    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
