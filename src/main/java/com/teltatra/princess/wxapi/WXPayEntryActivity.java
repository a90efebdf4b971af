/*
 * Shows the outcome of a payment, reached either from a WeChat SDK response or by being launched
 * with a result code in its bundle. onCreate hands the launch intent to the WeChat API, and
 * onNewIntent does the same for later intents, so responses arrive at onResp, which confirms
 * success with the server or shows a failure. A bundle launch instead shows its result from
 * initListeners. Every path ends in showPayResult, which after half a second fills the bound views
 * for success or failure, and the failure button retries payment through Alipay or WeChat using
 * the order held by the application singleton.
 */
package com.teltatra.princess.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.FullOrderEntity;
import com.teltatra.princess.model.WeChatResultEntity;
import com.teltatra.princess.pay.PayHelper;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseSwipeBackActivity implements IWXAPIEventHandler {

    /**
     * Result code from the launch bundle; 0 means none was given, so initListeners shows nothing
     * and the screen waits for onResp instead.
     */
    private int payResult = 0;
    @Bind(R.id.pay_result_success_image)
    ImageView mPayResultSuccessImage;
    @Bind(R.id.pay_result_failed_image)
    ImageView mPayResultFailedImage;
    @Bind(R.id.pay_result_title)
    TextView mPayResultTitle;
    @Bind(R.id.pay_result_top_tips)
    TextView mPayResultTopTips;
    @Bind(R.id.pay_result_bottom_tips)
    TextView mPayResultBottomTips;
    @Bind(R.id.pay_result_button)
    Button mPayResultButton;


    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // This activity is the event handler, so a WeChat response carried by the launch intent is
        // delivered to onResp; the call comes before super.onCreate.
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams(Bundle params) {
        // A missing bundle leaves payResult at 0.
        if (params != null) {
            payResult = params.getInt("KEY_BUNDLE_PAY_RESULT");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // 3145985 also posts event 100032 and selects the success view; any other nonzero code
        // selects failure, e.g. 3145986 as sent by the Alipay onError path below.
        if (payResult != 0) {
            if (payResult == 3145985) {
                EventBus.getDefault().post(new EventCenter(100032));
            }
            showPayResult(payResult == 3145985 ? 0 : 1);
        }
    }

    @Override
    protected void processLogic() {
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent, and handleIntent runs again
        // because a reused instance gets later WeChat responses here rather than in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        logMessage("onPayFinish, errCode = " + resp.errCode);
        // Only responses of type 5 are handled; each posts event 100031 first, then success is
        // confirmed with the server, each listed error code toasts its reason and shows failure,
        // and any error code not listed leaves the screen unchanged.
        if (resp != null && resp.getType() == 5) {
            EventBus.getDefault().post(new EventCenter(100031));
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//服务器端查询支付结果
                // The order number to query comes from the pay info kept in the application;
                // without it nothing can be queried, so failure is shown.
                if (NiceLookApplication.getInstance().getPayInfo() != null) {
                    getApiAction().queryWechatPayStatus(activityTag, NiceLookApplication.getInstance().getPayInfo().getOrderNo(), new ApiCallBackListener() {
                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onSuccess(Object result) {
                            onQueryResult((ApiResponse<Object>) result);
                        }

                        @Override
                        public void onFailure(int errorCode, String desc) {
                            // A failed status query is shown as a failed payment, even though
                            // WeChat reported OK.
                            showPayResult(1);
                        }

                        @Override
                        public void onRequestEnd() {

                        }

                        // Any reply that reaches onSuccess is treated as paid: it posts event
                        // 100032, as the bundle path does for its success code, and shows the
                        // success view.
                        public void onQueryResult(ApiResponse<Object> result) {
                            EventBus.getDefault().post(new EventCenter(100032));
                            showPayResult(0);
                        }
                    });
                } else {
                    showToast("订单信息丢失");
                    showPayResult(1);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                showToast("微信支付被取消");
                showPayResult(1);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                showToast("微信支付请求发送失败");
                showPayResult(1);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                showToast("微信支付鉴权被拒绝");
                showPayResult(1);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                showToast("微信版本不支持");
                showPayResult(1);
            }
        }
    }

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "支付提示";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    //显示支付结果：0 成功，1 失败
    private void showPayResult(final int result) {
        // Posting to the main looper with a 500 ms delay lets callers on any thread update the
        // views; a result other than 0 or 1 matches no case and changes nothing, and each case
        // returns early if a view it uses is null, as after the binder's unbind.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (result) {
                    case 0:
                        if (mPayResultSuccessImage == null || mPayResultFailedImage == null ||
                                mPayResultBottomTips == null || mPayResultTitle == null ||
                                mPayResultTopTips == null || mPayResultButton == null) {
                            return;
                        }
                        mPayResultSuccessImage.setVisibility(View.VISIBLE);
                        mPayResultFailedImage.setVisibility(View.GONE);
                        mPayResultBottomTips.setVisibility(View.VISIBLE);
                        mPayResultTitle.setText("恭喜您，支付成功");
                        mPayResultButton.setBackgroundResource(R.drawable.shape_round_light_green_btn_bg);
                        mPayResultButton.setText("查看订单");

                        StringBuffer totalTips = new StringBuffer();
                        totalTips.append("您已成功付款:");
                        if (NiceLookApplication.getInstance().getPayInfo() != null) {
                            totalTips.append(NiceLookApplication.getInstance().getPayInfo().getTotalPrice());
                        } else {
                            totalTips.append(0);
                        }
                        String totalPrice = totalTips.toString().trim();
                        SpannableStringBuilder totalStyle = new SpannableStringBuilder(totalPrice);
                        // The paid prefix is seven characters, so indices 0 to 7 are black and the
                        // rest, the total price or 0 when pay info is missing, takes the primary
                        // colour; trim cannot shorten the prefix because it has no leading spaces.
                        totalStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOldPrimary)), 7, totalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mPayResultTopTips.setText(totalStyle);

                        StringBuffer orderNoTips = new StringBuffer();
                        orderNoTips.append("订单编号:");
                        if (NiceLookApplication.getInstance().getPayInfo() != null) {
                            orderNoTips.append(NiceLookApplication.getInstance().getPayInfo().getOrderNo());
                        } else {
                            orderNoTips.append("无");
                        }
                        String orderNo = orderNoTips.toString().trim();
                        SpannableStringBuilder orderNoStyle = new SpannableStringBuilder(orderNo);
                        // The order-number prefix is five characters, so 0 to 5 is black and the
                        // order number, or the placeholder when pay info is missing, takes the
                        // primary colour.
                        orderNoStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        orderNoStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOldPrimary)), 5, orderNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mPayResultBottomTips.setText(orderNoStyle);
                        mPayResultButton.setOnClickListener(new NoneFastClickListener() {
                            @Override
                            public void OnNoneFastClick(View v) {
                                // Opens the order list and finishes this screen, so back does not
                                // return to the result.
                                openActivityAndFinish(ListOrdersActivity.class);
                            }
                        });
                        break;
                    case 1:
                        // Unlike the success branch, mPayResultTopTips is not required here
                        // because failure never touches it.
                        if (mPayResultSuccessImage == null || mPayResultFailedImage == null ||
                                mPayResultBottomTips == null || mPayResultTitle == null ||
                                mPayResultButton == null) {
                            return;
                        }
                        mPayResultSuccessImage.setVisibility(View.GONE);
                        mPayResultFailedImage.setVisibility(View.VISIBLE);
                        // Bottom tips are hidden on failure and made visible again by the success
                        // branch, so a later success after a retry on this same screen shows them.
                        mPayResultBottomTips.setVisibility(View.GONE);
                        mPayResultTitle.setText("槽糕，支付失败了");
                        mPayResultButton.setBackgroundResource(R.drawable.shape_round_light_red_btn_bg);
                        mPayResultButton.setText("重新付款");
                        mPayResultButton.setOnClickListener(new NoneFastClickListener() {
                            @Override
                            public void OnNoneFastClick(View v) {
                                // Retry reuses the stored order and branches on its pay channel;
                                // channels other than 1 and 2 match no case and the click does
                                // nothing.
                                FullOrderEntity liteOrderEntity = NiceLookApplication.getInstance().getPayInfo();
                                if (liteOrderEntity != null) {
                                    switch (liteOrderEntity.getPayChannel()) {
                                        case 1://支付宝支付
                                            // Alipay results come back through this callback and
                                            // update this same screen through showPayResult;
                                            // onPending only toasts, leaving the failure view in
                                            // place.
                                            PayHelper.startAlipayTask(WXPayEntryActivity.this, new PayHelper.AlipayCallBack() {

                                                @Override
                                                public void onSuccess(String resultCode, String resultMemo) {
                                                    showPayResult(0);
                                                }

                                                @Override
                                                public void onFailure(String resultCode, String resultMemo) {
                                                    showPayResult(1);
                                                }

                                                @Override
                                                public void onPending() {
                                                    showToast("支付结果确认中");
                                                }

                                                @Override
                                                public void onError() {
                                                    // onError opens a fresh instance of this activity
                                                    // with code 3145986, which its initListeners maps to
                                                    // the failure view.
                                                    Bundle params = new Bundle();
                                                    params.putInt("KEY_BUNDLE_PAY_RESULT", 3145986);
                                                    openActivity(WXPayEntryActivity.class, params);
                                                }
                                            });
                                            break;
                                        case 2://微信支付
                                            // Install and version are checked before any payment
                                            // call, each with its own toast; no callback is passed
                                            // to payWithWeChat, so its outcome can only reach this
                                            // screen through onResp.
                                            if (!PayHelper.isWeChatInstalled(WXPayEntryActivity.this)) {
                                                showToast("微信客户端未安装");
                                            } else if (!PayHelper.isWeChatPaySupported(WXPayEntryActivity.this)) {
                                                showToast("当前安装的微信版本过低");
                                            } else {
                                                WeChatResultEntity weChatResultEntity = liteOrderEntity.getWxresult();
                                                if (weChatResultEntity != null) {
                                                    PayHelper.payWithWeChat(WXPayEntryActivity.this, weChatResultEntity.getPartnerid(), weChatResultEntity.getPrepayid(),
                                                            weChatResultEntity.getNoncestr(), weChatResultEntity.getTimestamp(),
                                                            weChatResultEntity.getPackageValue(), weChatResultEntity.getSign());
                                                } else {
                                                    showToast("微信支付订单生成失败,请稍后重试!");
                                                }
                                            }
                                            break;
                                    }
                                } else {
                                    // Without stored pay info neither channel can be retried, so
                                    // only a toast is shown.
                                    showToast("订单获取失败,请稍后重试!");
                                }
                            }
                        });
                        break;
                }
            }
        }, 500);
    }
}
