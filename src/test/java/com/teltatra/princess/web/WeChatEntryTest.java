package com.teltatra.princess.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.SplashActivity;
import com.teltatra.princess.wxapi.WXEntryActivity;
import com.teltatra.princess.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: the screens WeChat opens, with the intents WeChat sends (built by the WeChat SDK's own sender). */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void entryShowsExtInfoOrRelaunchesAndPayEntryGetsCallback() {
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        show.message = new WXMediaMessage(new WXAppExtendObject("goods=12", (String) null));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(".wxapi.WXEntryActivity", bundleOf(show))).setup().get();
        assertTrue(ShadowToast.showedToast("goods=12"));
        assertTrue(entry.isFinishing());

        entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(".wxapi.WXEntryActivity", bundleOf(new GetMessageFromWX.Req()))).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        final Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(".wxapi.WXPayEntryActivity", bundleOf(cancelled))).setup().get();
        assertTrue(ShadowToast.showedToast("微信支付被取消"));
        AppTests.waitFor("the failed payment page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "槽糕，支付失败了".equals(((TextView) pay.findViewById(R.id.pay_result_title)).getText().toString());
            }
        });
    }

    private static Bundle bundleOf(BaseReq req) {
        Bundle b = new Bundle();
        req.toBundle(b);
        return b;
    }

    private static Bundle bundleOf(BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        return b;
    }

    /** The intent WeChat starts: sent with the SDK's MMessageActV2 and WeChat's token key. */
    private Intent fromWeChat(String entryClass, Bundle bundle) {
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + entryClass;
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }
}
