/*
 * Starts a payment through either the Alipay or the WeChat mobile payment SDK. For Alipay,
 * payWithAlipay checks the order fields and builds a quoted key=value order string into the static
 * orderInfo. It then calls startAlipayTask, which runs the pay call on a new thread and posts the
 * parsed status back to an AlipayCallBack on the UI thread. Because orderInfo is static,
 * startAlipayTask sends whatever string was built last, so payWithAlipay has to run before it. The
 * WeChat methods check the installed app and send a PayReq built from the caller's prepay fields,
 * and they give no result callback.
 */
package com.teltatra.princess.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.TLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 *支付帮助类
 */
public class PayHelper {

    /**
     * Order string that payWithAlipay writes and the background pay thread reads; there is one
     * value for the whole process, and each call overwrites it.
     */
    private static String orderInfo;

    public static void payWithAlipay(final Activity activity, String out_trade_no, String subject,
                                     String body, float total_fee, String notify_url, String sign,
                                     final AlipayCallBack callBack) {
        // If any of the five string fields is blank, nothing is built or sent; the caller only
        // hears of it through onError, and with a null callback the method simply returns.
        if (RequestParamsVerifyUtils.anyBlank(out_trade_no, subject, body, notify_url, sign)) {
            if (callBack != null) {
                callBack.onError();
            }
            return;
        }

        // 合作者信息
        orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        // Each value is wrapped in double quotes and each pair is joined with &; currency and
        // seller are fixed here, not taken from the caller. total_fee goes in by float-to-string
        // conversion, so 12.5f becomes "12.5" and 100f becomes "100.0".
        orderInfo += "&currency=" + "\"" + "JPY" + "\"";
        orderInfo += "&forex_biz=" + "\"" + "FP" + "\"";

        // 商家收款账号
        orderInfo += "&seller_id=" + "\"" + "seller@shop.example" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + total_fee + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
        // 接口名称， 固定值
        orderInfo += "&service=" + "\"" + "mobile.securitypay.pay" + "\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=" + "\"" + "1" + "\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=" + "\"" + "utf-8" + "\"";
        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"15m\"";
        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Only the sign is URL-encoded before it is appended; if encoding throws, the unencoded
        // sign is appended instead.
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        orderInfo += "&sign=\"" + sign + "\"";
        // 签名方式
        orderInfo += "&sign_type=\"" + "RSA" + "\"";

        TLog.info("AliPay", "alipay params ===== " + orderInfo);

        // Returns at once; the outcome arrives later through callBack on the UI thread.
        startAlipayTask(activity, callBack);
    }

    /**
     * Pays with the current orderInfo rather than with arguments; before any payWithAlipay call
     * orderInfo is still null, and that null is what reaches pay.
     */
    public static void startAlipayTask(final Activity activity, final AlipayCallBack callBack) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                final String result = alipay.pay(orderInfo, true);

                // pay waits for the payment flow to finish, which is why it runs on a worker
                // thread; the result is handed back with runOnUiThread so callbacks can update
                // views.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        AlipayResult payResult = new AlipayResult(result);
                        String memo = payResult.getMemo();
                        String resultStatus = payResult.getResultStatus();
                        // "9000" goes to onSuccess with the memo, "8000" goes to onPending, any
                        // other non-empty code such as "6001" goes to onFailure, and an empty
                        // status goes to onError; every branch skips a null callback.
                        if (!CommonUtils.isEmpty(resultStatus)) {
                            if (resultStatus.equalsIgnoreCase("9000")) {
                                // 支付成功
                                if (callBack != null) callBack.onSuccess(resultStatus, memo);
                            } else if (resultStatus.equalsIgnoreCase("8000")) {
                                // 正在处理中
                                if (callBack != null) callBack.onPending();
                            } else {
                                // 支付失败
                                if (callBack != null) callBack.onFailure(resultStatus, memo);
                            }
                        } else {
                            if (callBack != null) callBack.onError();
                        }
                    }
                });

            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each payment, and nothing keeps a reference to it or waits
        // on it.
        payThread.start();
    }

    /**
     * At most one method fires per payWithAlipay call: onError for blank input or an empty status,
     * otherwise one of the other three, chosen by resultStatus.
     */
    public interface AlipayCallBack {
        void onSuccess(String resultStatus, String memo);

        void onPending();

        void onFailure(String resultStatus, String memo);

        void onError();
    }


    // 微信支付
    // 判断 当前手机是否安装微信APP
    public static boolean isWeChatInstalled(Context context) {
        // Creates a new API handle with the app id on every call; only the installed check is
        // made, and nothing is registered.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();

    }

	// 判断当前微信版本是否支持微信支付
    public static boolean isWeChatPaySupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // True only when the reported support level is at least the fixed minimum.
        return api.getWXAppSupportAPI() >= 570425345;
    }

	// 微信支付
    public static void payWithWeChat(Context context, String partnerId, String prepayId,
                                     String nonceStr, String timeStamp, String packageValue, String sign) {
        TLog.info("WXPay", "----- pay in -----");
        // 微信api 设置
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        // appId must equal the id registered just above; the other fields are copied unchanged
        // from the arguments, and extData is a fixed string.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = partnerId; // 商户号
        request.prepayId = prepayId; // 预支付交易会话ID
        request.nonceStr = nonceStr; // 随机字符串
        request.timeStamp = timeStamp; // 时间戳
        request.packageValue = packageValue;
        request.sign = sign; // 签名
        request.extData = "app data";

        // isSend only tells whether the request was handed to WeChat; the payment outcome is not
        // reported here.
        boolean isSend = msgApi.sendReq(request);
        TLog.info("WXPay", "----- pay end isSend -----" + isSend);
    }

}
