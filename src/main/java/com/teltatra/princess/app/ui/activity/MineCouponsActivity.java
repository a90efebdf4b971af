/*
 * Shows the user's coupons in a pull-to-refresh, load-more list and, when opened in pick mode,
 * lets the user choose one to hand back to the caller. initParams reads the pick flag and the shop
 * filter from the start bundle before initListeners builds the adapter and wires the list, refresh
 * and submit handlers, and processLogic then starts the first load. Every load goes through
 * loadCoupons, which filters the server list in pick mode and then replaces or appends the adapter
 * items. A chosen coupon or a typed code ends the activity with result code 200, with its price
 * and code as extras.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResCounpons;
import com.teltatra.princess.api.response.ResCouponPrice;
import com.teltatra.princess.app.adapter.MineCouponsAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.model.CounponTypeEntity;
import com.teltatra.princess.model.CouponEntity;

import java.util.ArrayList;
import java.util.List;

public class MineCouponsActivity extends BaseSwipeBackActivity {


    /**
     * These fields are package-private so that MineCouponsActivity$$ViewBinder, in the same
     * package, can assign and clear them.
     */
    @Bind(R.id.mine_points_list_view)
    LoadMoreListView mListView;
    @Bind(R.id.mine_message_swipe_refresh_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer mCommonLoadingContainer;
    @Bind(R.id.coupon_edit)
    EditText couponEdit;
    @Bind(R.id.coupon_edit_container)
    LinearLayout couponEditContainer;
    @Bind(R.id.coupon_submit)
    Button couponSubmit;
    MineCouponsAdapter couponAdapter;
    /**
     * True when the caller wants a coupon returned. It shows the code entry row, filters the list
     * and turns a tap into a result instead of a web page.
     */
    private boolean doCheck = false;
    /**
     * Filter inputs for pick mode: a coupon must match shopId by object id or one of shopIds by
     * ware id, and shopCost must reach its deadline value. Both ints stay 0 and shopIds stays null
     * when no bundle is given.
     */
    private int shopId = 0, shopCost = 0;
    private ArrayList<Integer> shopIds;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "我的优惠券";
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
        // Absent keys fall back to false, 0 and null, so a caller that omits KEY_DO_CHECK gets
        // plain browse mode.
        if (parms != null) {
            doCheck = parms.getBoolean("KEY_DO_CHECK");
            shopId = parms.getInt("KEY_SHOP_ID");
            shopCost = parms.getInt("KEY_SHOP_COST");
            shopIds = parms.getIntegerArrayList("KEY_SHOP_IDS");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // The manual code entry row is made visible only in pick mode; otherwise it keeps the
        // visibility the layout gives it.
        if (doCheck) {
            couponEditContainer.setVisibility(View.VISIBLE);
        }
        couponAdapter = new MineCouponsAdapter(MineCouponsActivity.this, new MineCouponsAdapter.CouponCheckedListener() {
            @Override
            public void onCouponChecked(CouponEntity coupon) {
                //do check will get return
                if (doCheck) {
                    Intent intent = new Intent();
                    float coupinPrice = 0.00f;

                    coupinPrice += coupon.getCoupon().getPrice();
                    intent.putExtra("price", coupinPrice);
                    intent.putExtra("code", coupon.getCode());
                    intent.putExtra("type",coupon.getCoupon().getType());


                    // id stays -1 for any type other than 1 or 2. Type 1 reads the shop id from
                    // objId and type 2 reads the ware id from wareId; for example, type 2 with
                    // wareId "37" sends id 37.
                    int id=-1;
                    // If the id text is not an integer, the message is toasted and the activity
                    // stays open with no result set.
                    try {
                        if(coupon.getCoupon().getType()==1){
                            id=Integer.parseInt(coupon.getCoupon().getObjId());
                        }else if(coupon.getCoupon().getType()==2) {
                            id=Integer.parseInt(coupon.getCoupon().getWareId());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToast(e.getMessage());
                        return;
                    }

                    intent.putExtra("id", id);
                    // The caller receives result code 200 with price, code, type and id.
                    setResult(200, intent);
                    finish();
                } else {
                    // Browse mode opens the coupon's shop page (type 1) or product page (type 2)
                    // in WebActivity. Any other type only shows a toast.
                    String specialUrl = "";

                    if (coupon.getCoupon().getType() == 1) {
                        try {
                            specialUrl = ApiConstants.getShopUrl(Integer.parseInt(coupon.getCoupon().getObjId()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            showToast(e.getMessage());
                            return;
                        }
                    } else if (coupon.getCoupon().getType() == 2) {
                        try {
                            specialUrl = ApiConstants.getProductUrl(Integer.parseInt(coupon.getCoupon().getWareId()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            showToast(e.getMessage());
                            return;
                        }
                    } else {
                        showToast("不可识别的优惠券类型");
                        return;
                    }
                    // These keys give WebActivity the URL and the coupon name as title, with
                    // sharing off and the cart on.
                    Bundle b3 = new Bundle();
                    b3.putString("KEY_BUNDLE_URL", specialUrl);
                    b3.putString("KEY_BUNDLE_TITLE", coupon.getCoupon().getName());
                    b3.putBoolean("KEY_BUNDLE_SHARE", false);
                    b3.putBoolean("KEY_BUNDLE_CART", true);
                    openActivity(WebActivity.class, b3);
                }
            }
        });
        mListView.setAdapter(couponAdapter);
        // Load-more and pull-to-refresh both call loadCoupons. The flag only decides whether the
        // results are appended to the list or replace it.
        mListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCoupons(true);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons(false);
            }
        });
        couponSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code is sent as it is, empty text included. Only a successful reply
                // closes the activity, returning the server's price and the typed code but no type
                // or id.
                final String couponCode = couponEdit.getText().toString();
                getApiAction().getCouponCost(activityTag, couponCode, new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleCouponPrice((ApiResponse<ResCouponPrice>) data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    public void handleCouponPrice(ApiResponse<ResCouponPrice> response) {
                        Intent intent = new Intent();
                        intent.putExtra("price", response.getData().getCoupinPrice());
                        intent.putExtra("code", couponCode);
                        setResult(200, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Fetches the coupon list and feeds it to the adapter. isLoadMore is captured by the callback
     * and chooses between appending and replacing.
     */
    private void loadCoupons(final boolean isLoadMore) {
        getApiAction().getCoupons(activityTag, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(Object data) {
                handleCoupons((ApiResponse<ResCounpons>) data);
            }

            @Override
            public void onFailure(int status, String msg) {

            }

            @Override
            public void onRequestEnd() {
                // Stops the refresh spinner, the loading view and the load-more footer. Each field
                // is null-checked because unbind clears them and a reply may arrive after that.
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

            public void handleCoupons(ApiResponse<ResCounpons> response) {
                // A reply with no data or no coupon list changes nothing in the adapter.
                if (response != null && response.getData() != null && response.getData().getCoupons() != null) {
                    List<CouponEntity> coupons = new ArrayList<>();
                    if (doCheck) {
                        for (CouponEntity coupon : response.getData().getCoupons()) {

                            CounponTypeEntity couponEntity = coupon.getCoupon();
                            if (couponEntity != null) {
                                // Missing or non-numeric ids stay -1 rather than dropping the
                                // coupon; the parse error is only printed.
                                int objId = -1, wareId = -1;
                                try {
                                    objId = couponEntity.getObjId() != null ? Integer.parseInt(couponEntity.getObjId()) : -1;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    wareId = couponEntity.getWareId() != null ? Integer.parseInt(couponEntity.getWareId()) : -1;
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                // Shop match: objId equals shopId, endTime in seconds has not
                                // passed, state is 0, and shopCost reaches the deadline value. For
                                // example, shopId 5, objId "5", deadline 100 and shopCost 150 keep
                                // the coupon, while shopCost 80 drops it.
                                if (shopId == objId && couponEntity.getEndTime() >= (System.currentTimeMillis() / 1000) && coupon.getState() == 0
                                        && shopCost >= (couponEntity.getDeadline())) {
                                    coupons.add(coupon);
                                }

                                // A product match requires objId to differ from shopId, so a
                                // coupon is added at most once. Its wareId must also be in
                                // shopIds, and the same expiry, state and cost checks apply.
                                if (shopId != objId && shopIds != null && (shopIds.contains(new Integer(wareId))) && couponEntity.getEndTime() >= (System.currentTimeMillis() / 1000) && coupon.getState() == 0
                                        && shopCost >= (couponEntity.getDeadline())) {
                                    coupons.add(coupon);
                                }
                            }

                        }
                    } else {
                        coupons.addAll(response.getData().getCoupons());
                    }
                    if (!isLoadMore) {
                        couponAdapter.setItems(coupons);
                    } else {
                        couponAdapter.addItems(coupons);
                    }
                    // Each reply with data switches load-more off on the list; the request carries
                    // no paging parameter.
                    if (mListView != null) {
                        mListView.setCanLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic() {

        // The first load replaces the adapter contents, as a pull-to-refresh does.
        loadCoupons(false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
