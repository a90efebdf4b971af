/*
 * Drives a WeChat order payment end to end under Robolectric: a member checks out, picks WeChat,
 * and the pay result screen is then opened with a successful PayResp, the way WeChat would open
 * it. The title on the result screen follows the test server, not WeChat's error code. The same
 * intent therefore first shows the failure text and, once the server marks the order paid, shows
 * the success text with the amount and the order number. The order number comes from the
 * application's pay info after submission and links the checkout to the server call. A last step
 * destroys a result screen right after the server answers, then idles so anything the screen
 * scheduled still runs.
 */
package com.teltatra.princess.order;

import android.content.Intent;
import android.os.Bundle;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The payment result screen as WeChat's pay callback opens it; the server says whether the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void weChatCallbackShowsWhatTheServerSaysAndRetryNeedsWeChat() throws Exception {
        AppTests.loginMember();
        AppTests.addToCart(12, 2);
        final OrderDetailActivity detail = Orders.checkout("雪肌修护眼霜");
        Orders.deliverBy(detail, 1);
        detail.findViewById(R.id.place_order_result_pay_wechat).performClick();
        detail.findViewById(R.id.place_order_result_submit_btn).performClick();
        // the order is made, but WeChat is not installed on this device
        AppTests.waitFor("the WeChat check", () -> ShadowToast.showedToast("微信客户端未安装"));
        // Read only after the toast, since by then the submission has stored the pay info holding
        // the new order's number.
        String orderNo = NiceLookApplication.getInstance().getPayInfo().getOrderNo();

        // WeChat reports the payment done; the server has not been told of it
        ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class, paidByWeChat()).setup();
        final WXPayEntryActivity result = screen.get();
        AppTests.waitFor("the refusal", () -> AppTests.text(result, R.id.pay_result_title).equals("槽糕，支付失败了"));
        // On the failure screen the button retries through WeChat, so on this device it ends in
        // the same not-installed toast as checkout.
        result.findViewById(R.id.pay_result_button).performClick();
        assertTrue(ShadowToast.showedToast("微信客户端未安装"));

        TestNiceLookApplication.server.markPaid(orderNo);
        // newIntent delivers the same successful response again to the open screen, which asks the
        // server once more and now finds the order paid.
        screen.newIntent(paidByWeChat());
        AppTests.waitFor("the payment", () -> AppTests.text(result, R.id.pay_result_title).equals("恭喜您，支付成功"));
        // The amount is shown with one decimal place, 9608.0, after the fixed label.
        assertEquals("您已成功付款:9608.0", AppTests.text(result, R.id.pay_result_top_tips));
        assertEquals("订单编号:" + orderNo, AppTests.text(result, R.id.pay_result_bottom_tips));
        Orders.pause();
        result.findViewById(R.id.pay_result_button).performClick();
        // On the success screen the same button leads to the order list instead of retrying
        // payment.
        assertEquals(ListOrdersActivity.class.getName(), AppTests.next().getComponent().getClassName());

        // leaving in the half second before the success is drawn
        EventBus.getDefault().register(this);
        ActivityController<WXPayEntryActivity> left = Robolectric.buildActivity(WXPayEntryActivity.class, paidByWeChat()).setup();
        // Waits only until the server's answer is posted as event 100032, then destroys the screen
        // at once.
        AppTests.waitFor("the server's answer", () -> events.contains(100032));
        left.pause().stop().destroy();
        // One second of idling lets delayed work queued by the answer run after destruction; the
        // test passes if none of it throws.
        AppTests.idle(1000);
        // Unregistering before returning takes this instance off the default bus before later
        // tests run.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Codes of the events posted on the default bus while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventCenter event) {
        events.add(event.getCode());
    }

    /** The intent WeChat starts after a payment. */
    private static Intent paidByWeChat() {
        // A response with ERR_OK, written by toBundle into the extras that the intent carries.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return AppTests.fromWeChat(WXPayEntryActivity.class, bundle);
    }
}
