/*
 * Shows one order's details: its delivery address, its products in a list with a footer summary,
 * and up to two action buttons whose labels and actions depend on the order state. initParams
 * reads the order from the bundle. initViews then fills in the address, wires the buttons and
 * gives the list adapter a single shop entry built from the order. The buttons start API calls to
 * cancel the order, confirm receipt or pay. Payment asks the server for prepay data, copies it
 * into the application-wide pay info and hands off to PayHelper for Alipay or WeChat. One loading
 * dialog is shared: it is shown before a WeChat payment and dismissed on resume or destroy.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.response.ResAlipayPrePay;
import com.teltatra.princess.api.response.ResWechatPrePay;
import com.teltatra.princess.app.adapter.OrderItemListAdapter;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.view.OrderReadFooterView;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.AddressEntity;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.model.OrderShopEntity;
import com.teltatra.princess.model.WeChatResultEntity;
import com.teltatra.princess.pay.PayHelper;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

/**
 * 订单详情页面
 */
public class OrderReadActivity extends BaseSwipeBackActivity {

    /**
     * Returns false, so this screen asks not to be bound to the event bus, and onEventComing
     * below is left empty.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
    @Bind(R.id.mine_points_list_view)
    AllowXObsevableLoadMoreListView mListView;
    @Bind(R.id.root_container)
    RelativeLayout mRootContainer;
    /**
     * order and address are filled in initParams, and address may stay null.
     */
    OrderItemListAdapter adapter;
    OrderEntity order;
    AddressEntity address;
    @Bind(R.id.item_mine_address_doselect)
    TextView itemMineAddressDoselect;
    @Bind(R.id.item_mine_address_check)
    ImageView itemMineAddressCheck;
    @Bind(R.id.item_mine_address_arrow)
    ImageView itemMineAddressArrow;
    @Bind(R.id.item_mine_address_name)
    TextView itemMineAddressName;
    @Bind(R.id.item_mine_address_phone)
    TextView itemMineAddressPhone;
    @Bind(R.id.item_mine_address_content)
    TextView itemMineAddressContent;
    @Bind(R.id.item_mine_address_set_default)
    TextView itemMineAddressSetDefault;
    @Bind(R.id.item_mine_address_container)
    RelativeLayout itemMineAddressContainer;
    @Bind(R.id.order_btn1)
    Button btn1;
    @Bind(R.id.order_btn2)
    Button btn2;
    @Bind(R.id.order_btn_container)
    LinearLayout btnLayout;
    /**
     * Created in initViews and added as the list footer; showOrder there renders the order into
     * it.
     */
    OrderReadFooterView footerView;
    /**
     * Created in initViews and shown again before a WeChat payment; onResume and onDestroy dismiss
     * it if it is still showing.
     */
    private Dialog loadingDialog = null;
    /**
     * The adapter takes a list of shop entries; here it gets exactly one, built in initViews from
     * the order's fields.
     */
    ArrayList<OrderShopEntity> shopList=new ArrayList<OrderShopEntity>();
    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // The bundle must carry a serializable OrderEntity under the key "order"; both the cast
        // and the getAddress call below rely on it being there.
        order = (OrderEntity) savedInstanceState.getSerializable("order");
        address = order.getAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_read;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // From API 21 on, the root gets bottom padding equal to the navigation bar height, so its
        // contents end above that bar.
        if (Build.VERSION.SDK_INT >= 21) {
            int navigationHeight = DeviceUtils.getNavigationBarHeight(this);
            mRootContainer.setPadding(0, 0, 0, navigationHeight);
        }
        // Both calls read order and address, so initParams must already have set them.
        showAddress();
        setupOrderButtons();
        // Wraps the order as a single shop entry: the business name becomes the shop name, the
        // order discount becomes the decrease price, and the order's items become its products.
        OrderShopEntity order2 = new OrderShopEntity();
        order2.setShopName(order.getBizName());
        order2.setDecreasePrice(order.getDiscount());
        order2.setProducts(order.getItems());
        shopList.add(order2);
        // The progress dialog is created here with the jumping message; onResume dismisses it if
        // it is showing when the screen comes to the front.
        loadingDialog = HaokanDlgUtil.showProgressDialog(this, getString(R.string.dialog_login_jumping), null);
        adapter = new OrderItemListAdapter(this);
        mListView.setAdapter(adapter);
        footerView = new OrderReadFooterView(this);
        // The footer is added after the adapter is set, and it receives the order through
        // showOrder at the end of this method.
        mListView.addFooterView(footerView);
        adapter.setItems(shopList);
        // Load-more is turned off because shopList already holds the whole order.
        mListView.setCanLoadMore(false);
        footerView.showOrder(order);
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void processLogic() {
        setTranslucentStatus(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    private void setTranslucentStatus(boolean on) {

    }

    /**
     * With an address, the select prompt is hidden and the name, phone and address views are
     * filled. Without one, only the prompt is made visible and the other text views keep whatever
     * the layout gave them.
     */
    private void showAddress() {
        if (address != null) {
            this.itemMineAddressDoselect.setVisibility(View.GONE);
            itemMineAddressName.setText(address.getRecvName());
            // City name and street address are joined with no separator, so city "X" and address
            // "Y 1" display as "XY 1".
            itemMineAddressContent.setText(address.getCityName() + address.getAddress());
            itemMineAddressPhone.setText(address.getPhone());
        }else{
            this.itemMineAddressDoselect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the order state to the button bar: 0 shows cancel and pay, 2 shows confirm receipt and
     * logistics, and 3 shows only the rating button. State 1 and any other value hide the whole
     * bar. Listeners are set only here, so the buttons keep them until this method runs again.
     */
    private void setupOrderButtons(){
        int state=order.getState();
        if(state==0){
            //待付款
            btnLayout.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("取消订单");
            btn2.setText("去支付");
            btn1.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    cancelOrder();
                }
            });
            btn2.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    payOrder();
                }
            });
        }else if(state==1){
            btnLayout.setVisibility(View.GONE);
        }else if(state==2){
            //已发货
            btnLayout.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("确认收货");
            btn2.setText("查看物流");
            btn1.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    confirmReceipt();
                }
            });
            btn2.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    // The logistics page opens in WebActivity with the order id in both the title
                    // and the query URL, and sharing turned off.
                    String url = ApiConstants.getSearchLogisticUrl(order.getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_TITLE", "订单编号:"+order.getId());
                    bundle.putString("KEY_BUNDLE_URL", url);
                    bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                    openActivity(WebActivity.class, bundle);
                }
            });
        }else if(state==3){
            //确认收货
            btnLayout.setVisibility(View.VISIBLE);
            // btn1 is hidden in this state, so only btn2 with its rating action stays visible.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("评价此单");
            btn2.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole order is passed on serialized, under the same "order" key that
                    // this screen reads in initParams.
                    bundle.putSerializable("order", order);
                    openActivity(CommentOrderActivity.class,bundle);
                }
            });
        }else{
            btnLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Chooses the payment route from the order's pay channel: 1 goes through Alipay, 2 through
     * WeChat, and any other value does nothing. Both routes first ask the server for prepay data
     * for the order id, which is passed as a string.
     */
    private void payOrder(){
        switch (order.getPayChannel()){
            case 1:
                //支付宝支付
                getApiAction().queryAlipayPrePay(activityTag, order.getId()+"", new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        // The listener hands over a plain Object, so the response is cast to the
                        // Alipay prepay type that this request returns.
                        ApiResponse<ResAlipayPrePay> res = (ApiResponse<ResAlipayPrePay>) responseObj;
                        handleAlipayResponse(res);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        showToast(message);
                    }

                    public void handleAlipayResponse(ApiResponse<ResAlipayPrePay> response) {
                        // Both the notify URL and the sign from the server must be non-blank. If
                        // either is blank, the user sees an error toast, no payment starts and the
                        // pay info is left unchanged.
                        if(RequestParamsVerifyUtils.anyBlank(response.getData().getAlipayNotifyUrl(), response.getData().getAlipaySign())){
                            showToast("获取支付信息失败,请稍后重试!");
                            return;
                        }
                        // The order number, amount, channel, notify URL and sign are stored on the
                        // application-wide pay info, not on this activity.
                        NiceLookApplication.getInstance().getPayInfo().setOrderNo(order.getId() + "");
                        NiceLookApplication.getInstance().getPayInfo().setTotalPrice(order.getPayAccount());
                        NiceLookApplication.getInstance().getPayInfo().setPayChannel(1);
                        NiceLookApplication.getInstance().getPayInfo().setAlipayNotifyUrl(response.getData().getAlipayNotifyUrl());
                        NiceLookApplication.getInstance().getPayInfo().setAlipaySign(response.getData().getAlipaySign());
                        // PayHelper receives the order id twice, a fixed shop title, the pay
                        // amount, and the server's notify URL and sign; its callbacks decide where
                        // the user goes next.
                        PayHelper.payWithAlipay(OrderReadActivity.this,
                                order.getId()+"", order.getId()+"", "示例商城",
                                order.getPayAccount() , response.getData().getAlipayNotifyUrl(),
                                response.getData().getAlipaySign(),
                                new PayHelper.AlipayCallBack() {
                                    // Success, failure and error all open WXPayEntryActivity with
                                    // a result code under KEY_BUNDLE_PAY_RESULT: success passes
                                    // one code, while failure and error both pass the other.
                                    @Override
                                    public void onSuccess(String resultStatus, String memo) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145985);
                                        openActivity(WXPayEntryActivity.class, bundle);
                                    }

                                    @Override
                                    public void onFailure(String resultStatus, String memo) {
                                        // A failure logs the status and memo under this activity's
                                        // tag before moving on to the result screen.
                                        TLog.error(activityTag, resultStatus);
                                        TLog.error(activityTag, memo);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                        openActivity(WXPayEntryActivity.class, bundle);
                                    }

                                    @Override
                                    public void onPending() {
                                        showToast("支付结果确认中");
                                    }

                                    @Override
                                    public void onError() {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                        openActivity(WXPayEntryActivity.class, bundle);
                                    }
                                });
                    }
                });
                break;
            case 2:
                //微信支付
                if (!PayHelper.isWeChatInstalled(this)) {
                    showToast("微信客户端未安装");
                    return;
                }
                if (!PayHelper.isWeChatPaySupported(this)) {
                    showToast("当前安装的微信版本过低");
                    return;
                }
                getApiAction().queryWechatPrePay(activityTag, order.getId()+"", new ApiCallBackListener() {
                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        ApiResponse<ResWechatPrePay> res = (ApiResponse<ResWechatPrePay>) responseObj;
                        handleWechatResponse(res);
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        showToast(message);
                    }

                    public void handleWechatResponse(ApiResponse<ResWechatPrePay> response) {
                        // A missing wxresult ends the flow with a toast before any pay info is
                        // changed.
                        final WeChatResultEntity wechat = response.getData().getWxresult();
                        if (wechat == null) {
                            showToast("微信预付单获取失败,请稍后重试!");
                            return;
                        }
                        // The pay info is updated before the partner and prepay id check below, so
                        // a response with blank ids still leaves its values stored there.
                        NiceLookApplication.getInstance().getPayInfo().setOrderNo(order.getId() + "");
                        NiceLookApplication.getInstance().getPayInfo().setTotalPrice(order.getPayAccount());
                        NiceLookApplication.getInstance().getPayInfo().setWxresult(response.getData().getWxresult());
                        NiceLookApplication.getInstance().getPayInfo().setPayChannel(2);
                        // A blank partner id or prepay id is reported as an expired order, and the
                        // flow stops before the WeChat call.
                        if(RequestParamsVerifyUtils.anyBlank(wechat.getPartnerid(), wechat.getPrepayid())){
                            showToast("当前订单已过期");
                            return;
                        }
                        // The loading dialog is shown only if it exists and is not already
                        // showing; onResume dismisses it when the user comes back to this
                        // activity.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // All six WeChat arguments come from the server's wxresult; only the
                        // partner id and prepay id are checked here.
                        PayHelper.payWithWeChat(OrderReadActivity.this, wechat.getPartnerid(), wechat.getPrepayid()
                                , wechat.getNoncestr(), wechat.getTimestamp(), wechat.getPackageValue(), wechat.getSign());
                    }
                });
                break;
        }
    }

    /**
     * Sends a cancel request for the order id. On success a toast is shown, and the order and
     * buttons on this screen stay as they were.
     */
    private void cancelOrder(){
        getApiAction().cancleOrder(activityTag, order.getId(), new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(Object responseObj) {
                ApiResponse<Object> res = (ApiResponse<Object>) responseObj;
                handleCancelResponse(res);
            }

            @Override
            public void onFailure(int errCode, String message) {

            }

            public void handleCancelResponse(ApiResponse<Object> response) {
                showToast("取消成功");
            }
        });
    }
    /**
     * Sends a confirm-receipt request for the order id. On success a toast is shown, and the order
     * and buttons on this screen stay as they were.
     */
    private void confirmReceipt(){
        getApiAction().receiveOrder(activityTag, order.getId(), new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onSuccess(Object responseObj) {
                ApiResponse<Object> res = (ApiResponse<Object>) responseObj;
                handleReceiveResponse(res);
            }

            @Override
            public void onFailure(int errCode, String message) {

            }

            public void handleReceiveResponse(ApiResponse<Object> response) {
                showToast("确认收货成功");
            }
        });
    }

    /**
     * Any loading dialog still showing is dismissed when the activity returns to the front, for
     * example after another app such as WeChat gives control back.
     */
    @Override protected void onResume() {
        super.onResume();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override protected void onDestroy() {
        // The dialog is dismissed before the superclass teardown, so it does not stay attached to
        // a window that is being destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
