/*
 * Shows the user's membership end date and lets them buy or renew membership through a payment
 * app. Pressing the member button asks the server to create a member order, then startPay fetches
 * pre-pay data for the channel, stores it in the application-wide pay info and launches Alipay or
 * WeChat Pay through PayHelper. A successful Alipay payment extends the cached user's end time by
 * one year and refreshes the date shown, while failures open WXPayEntryActivity with a result
 * code. End times are Unix seconds throughout.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.response.ResAlipayPrePay;
import com.teltatra.princess.api.response.ResMemOrder;
import com.teltatra.princess.api.response.ResWechatPrePay;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.model.WeChatResultEntity;
import com.teltatra.princess.pay.PayHelper;
import com.teltatra.princess.utils.DateUtils;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.utils.UserDataHelper;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

public class MineMemberActivity extends BaseSwipeBackActivity {

    @Bind(R.id.mine_points_root_container)
    LinearLayout mRootContainer;
    @Bind(R.id.mine_mem_validate)
    TextView mineMemValidate;
    @Bind(R.id.mine_mem_img)
    ImageView mineMemImg;
    @Bind(R.id.mine_mem_btn)
    Button mineMemBtn;
    /**
     * Created in initListeners through HaokanDlgUtil; the WeChat branch of startPay shows it again
     * if it exists and is not already showing.
     */
    private Dialog loadingDialog = null;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "我的会员";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_member;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // On Lollipop and later the root container gets bottom padding equal to the navigation bar
        // height, keeping the content above that bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int navBarHeight = DeviceUtils.getNavigationBarHeight(MineMemberActivity.this);
            mRootContainer.setPadding(0, 0, 0, navBarHeight);
        }

        loadingDialog = HaokanDlgUtil.showProgressDialog(this, getString(R.string.dialog_login_jumping), null);
        final UserEntity userEntity = UserDataHelper.getInstance().getUser();
        // An end time above zero counts as an existing membership: the date is shown, the button
        // offers renewal and the right header button opens the free-shipping coupon screen. Zero
        // or less leaves the date view as the layout set it and offers to become a member.
        if (userEntity.getEndTime() > 0) {
            mineMemValidate.setText(DateUtils.getInstance(DateUtils.MillisType.UNIX).formatChineseDate(userEntity.getEndTime()));
            mineMemBtn.setText("立即续费");
            rightButton.setText("免邮券");
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(MineFreeTransActivity.class);
                }
            });
        } else {
            mineMemBtn.setText("立即成为会员");
        }
        // Each press sends a createMemberOrder request; on success the returned order goes
        // straight into startPay, while onFailure, onRequestStart and onRequestEnd do nothing, so
        // a failed order request gives no feedback here.
        mineMemBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                getApiAction().createMemberOrder(activityTag, new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The raw ApiResponse is taken to carry a ResMemOrder without a check, so
                        // a different payload would fail with a ClassCastException once startPay
                        // receives getData().
                        onMemOrderResponse((ApiResponse) o);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    public void onMemOrderResponse(ApiResponse<ResMemOrder> response) {
                        startPay(response.getData());
                    }

                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onRequestEnd() {
                    }
                });

            }
        });
    }

    private void setTranslucentStatus(boolean on) {
        // Loads the membership banner image from a fixed remote address into mineMemImg through
        // ImageLoaderProxy.
        ImageLoaderProxy.getInstance().loadImage(this, mineMemImg, "http://shop.example/assets/img/3a_03.png");
    }

    @Override
    protected void processLogic() {
        setTranslucentStatus(false);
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

    //调用第三方支付应用
    private void startPay(final ResMemOrder order) {
        // 1: Alipay, 2: WeChat Pay
        int channel = 1;
        // Only values 1 and 2 have branches; any other channel falls through the switch and starts
        // no payment.
        switch (channel) {
            case 1:
                getApiAction().queryAlipayPrePay(activityTag, order.getOrderId(), new ApiCallBackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        onAlipayPrePayResponse((ApiResponse) o);
                    }

                    public void onAlipayPrePayResponse(ApiResponse<ResAlipayPrePay> response) {
                        // Payment starts only when the server returned both a notify URL and a
                        // sign; a blank in either shows the retry toast instead. getData() must be
                        // non-null for this check.
                        if (!RequestParamsVerifyUtils.anyBlank(response.getData().getAlipayNotifyUrl(), response.getData().getAlipaySign())) {
                            // The order id, price, notify URL and sign are stored with channel 1
                            // in the application-wide pay info before Alipay is launched, so that
                            // shared object describes the payment in progress.
                            NiceLookApplication.getInstance().getPayInfo().setPayChannel(1);
                            NiceLookApplication.getInstance().getPayInfo().setOrderNo(order.getOrderId());
                            NiceLookApplication.getInstance().getPayInfo().setTotalPrice(order.getPrice());
                            NiceLookApplication.getInstance().getPayInfo().setAlipayNotifyUrl(response.getData().getAlipayNotifyUrl());
                            NiceLookApplication.getInstance().getPayInfo().setAlipaySign(response.getData().getAlipaySign());
                            PayHelper.payWithAlipay(MineMemberActivity.this, order.getOrderId(), order.getOrderId(),
                                    "亿翅膀", order.getPrice(), response.getData().getAlipayNotifyUrl(), response.getData().getAlipaySign(), new PayHelper.AlipayCallBack() {
                                        @Override
                                        public void onSuccess(String msg, String resultInfo) {
                                            MineMemberActivity.this.showToast("会员续费成功");
                                            UserEntity entity = UserDataHelper.getInstance().getUser();
                                            // Renewal adds 365 days, 31,536,000 seconds, to the
                                            // end time; the 3600L literal makes the product a
                                            // long. Example: endTime 0 at current time
                                            // 1,700,000,000 gives 1,731,536,000, while an existing
                                            // endTime of 1,750,000,000 gives 1,781,536,000
                                            // whatever the current time, so an unexpired
                                            // membership extends from its old end.
                                            long endTime = entity.getEndTime();
                                            long currentTime = System.currentTimeMillis() / 1000;
                                            if (endTime < 1) {
                                                entity.setEndTime(currentTime + 365 * 24 * 3600L);
                                            } else {
                                                entity.setEndTime(endTime + 365 * 24 * 3600L);
                                            }
                                            // The new end time is computed on the client and saved
                                            // for later getUser calls, then the date text is
                                            // refreshed from it without asking the server again.
                                            UserDataHelper.getInstance().saveUser(entity);
                                            mineMemValidate.setText(DateUtils.getInstance(DateUtils.MillisType.UNIX).formatChineseDate(entity.getEndTime()));
                                        }

                                        @Override
                                        public void onPending() {
                                            MineMemberActivity.this.showToast("支付结果确认中");
                                        }

                                        @Override
                                        public void onFailure(String msg, String resultInfo) {
                                            // Both messages are only logged; the user sees the
                                            // result screen opened below.
                                            TLog.log(activityTag, msg);
                                            TLog.log(activityTag, resultInfo);

                                            Bundle bundle = new Bundle();
                                            // onFailure and onError open WXPayEntryActivity with
                                            // the same pay result code, so that screen gets no
                                            // distinction between the two.
                                            bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                            openActivity(WXPayEntryActivity.class, bundle);
                                        }

                                        @Override
                                        public void onError() {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                            openActivity(WXPayEntryActivity.class, bundle);
                                        }
                                    });
                        } else {
                            MineMemberActivity.this.showToast("获取支付信息失败,请稍后重试!");
                        }
                    }

                    @Override
                    public void onRequestStart() {

                    }

                    @Override
                    public void onRequestEnd() {

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        MineMemberActivity.this.showToast(msg);
                    }
                });
                break;
            case 2:
                // WeChat Pay needs the client installed and a version that supports payment; each
                // missing condition shows its own toast and sends no pre-pay request.
                if (PayHelper.isWeChatInstalled(this)) {
                    if (PayHelper.isWeChatPaySupported(this)) {
                        getApiAction().queryWechatPrePay(activityTag, order.getOrderId(), new ApiCallBackListener() {
                            @Override
                            public void onSuccess(Object o) {
                                onWechatPrePayResponse((ApiResponse) o);
                            }

                            public void onWechatPrePayResponse(ApiResponse<ResWechatPrePay> response) {
                                WeChatResultEntity wxresult = response.getData().getWxresult();
                                if (wxresult != null) {
                                    // The WeChat result and channel 2 are stored in the shared pay
                                    // info even when the partner id or prepay id turns out blank
                                    // below.
                                    NiceLookApplication.getInstance().getPayInfo().setWxresult(response.getData().getWxresult());
                                    NiceLookApplication.getInstance().getPayInfo().setPayChannel(2);
                                    // A blank partner id or prepay id is reported as an expired
                                    // order; otherwise the loading dialog is shown if it exists
                                    // and is hidden, and PayHelper receives the six signed fields
                                    // from the server unchanged.
                                    if (!RequestParamsVerifyUtils.anyBlank(wxresult.getPartnerid(), wxresult.getPrepayid())) {
                                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                                            loadingDialog.show();
                                        }
                                        //微信支付
                                        PayHelper.payWithWeChat(MineMemberActivity.this, wxresult.getPartnerid(), wxresult.getPrepayid(),
                                                wxresult.getNoncestr(), wxresult.getTimestamp(), wxresult.getPackageValue(), wxresult.getSign());
                                    } else {
                                        MineMemberActivity.this.showToast("当前订单已过期");
                                    }
                                } else {
                                    MineMemberActivity.this.showToast("微信预付单获取失败,请稍后重试!");
                                }
                            }

                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onRequestEnd() {

                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                MineMemberActivity.this.showToast(msg);
                            }
                        });
                    } else {
                        // 当前版本过低
                        showToast("当前安装的微信版本过低");
                    }
                } else {
                    // 没有安装微信
                    showToast("微信客户端未安装");
                }
                break;
        }
    }
}
