/*
 * Starts WXEntryActivity and WXPayEntryActivity with intents whose extras come from WeChat SDK
 * request and response objects, serialised by the two bundleOf overloads. A show-message request
 * holding an app-extension object must toast its extInfo and finish the entry screen. A
 * get-message request must lead to SplashActivity. A pay response with ERR_USER_CANCEL must show
 * the cancel toast, and the pay screen's result title must in time show the failure text.
 */
package com.teltatra.princess.web;

import android.app.Activity;
import android.os.Bundle;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.SplashActivity;
import com.teltatra.princess.wxapi.WXEntryActivity;
import com.teltatra.princess.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens WeChat opens, with the intents WeChat sends (built by the WeChat SDK's own sender). */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @Test
    public void entryShowsExtInfoOrRelaunchesAndPayEntryGetsCallback() {
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // The cast picks the (String extInfo, String filePath) constructor, since a bare null
        // would be ambiguous with the byte[] overload. Its extInfo "goods=12" is the exact text
        // the toast must show.
        show.message = new WXMediaMessage(new WXAppExtendObject("goods=12", (String) null));
        Activity entry = AppTests.start(WXEntryActivity.class, AppTests.fromWeChat(WXEntryActivity.class, bundleOf(show)));
        assertTrue(ShadowToast.showedToast("goods=12"));
        // The entry screen must close itself after handling the show request.
        assertTrue(entry.isFinishing());

        AppTests.start(WXEntryActivity.class, AppTests.fromWeChat(WXEntryActivity.class, bundleOf(new GetMessageFromWX.Req())));
        assertEquals(SplashActivity.class.getName(), AppTests.next().getComponent().getClassName());

        PayResp cancelled = new PayResp();
        // The error code alone selects the cancel path; no other response field is set.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        final Activity pay = AppTests.start(WXPayEntryActivity.class, AppTests.fromWeChat(WXPayEntryActivity.class, bundleOf(cancelled)));
        assertTrue(ShadowToast.showedToast("微信支付被取消"));
        // The title is polled rather than read once, so the pay screen may fill it after start
        // returns.
        AppTests.waitFor("the failed payment page", () -> "槽糕，支付失败了".equals(AppTests.text(pay, R.id.pay_result_title)));
    }

    /**
     * toBundle writes the request's fields into the bundle under the SDK's own keys, so the
     * activity parses the same layout a WeChat intent would carry.
     */
    private static Bundle bundleOf(BaseReq req) {
        Bundle b = new Bundle();
        req.toBundle(b);
        return b;
    }

    /**
     * Responses need their own overload because BaseResp is a separate class with its own
     * toBundle.
     */
    private static Bundle bundleOf(BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        return b;
    }
}
