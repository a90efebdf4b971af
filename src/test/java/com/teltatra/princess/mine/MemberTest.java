/*
 * Buys membership and renews it through the member page. The first click only opens the payment
 * result screen with an unpaid member order and leaves the end time at 0; the end time is set only
 * once a payment made with PayTask status 9000 shows the success toast. Renewing adds exactly one
 * year to the stored end time.
 */
package com.teltatra.princess.mine;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.MineMemberActivity;
import com.teltatra.princess.order.Orders;
import com.teltatra.princess.utils.DateUtils;
import com.teltatra.princess.utils.UserDataHelper;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /**
     * One year in seconds, 31,536,000, since end times here are Unix seconds.
     */
    private static final long YEAR = 365 * 24 * 3600L;

    @Test
    public void buyingMembershipStaysUnpaidUntilAlipayConfirmsItAndRenewingAddsAYear() {
        AppTests.login("13900139000", "654321");
        MineMemberActivity member = openMemberPage();
        Button buy = (Button) member.findViewById(R.id.mine_mem_btn);
        assertEquals("立即成为会员", buy.getText().toString());

        buy.performClick();
        Intent result = AppTests.next();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // Without a confirmed payment the user has no end time yet.
        assertEquals(0, UserDataHelper.getInstance().getUser().getEndTime());
        // the result screen's retry pays the member order and shows its price and number
        String orderNo = NiceLookApplication.getInstance().getPayInfo().getOrderNo();
        // Member order numbers are M followed by digits.
        assertTrue(orderNo.matches("M\\d+"));
        Orders.retryPaysAndShows(result, "3000.0", orderNo);

        pay(buy);
        long endTime = UserDataHelper.getInstance().getUser().getEndTime();
        // The end time must be within 60 seconds of now plus a year.
        assertTrue(Math.abs(endTime - (System.currentTimeMillis() / 1000 + YEAR)) < 60);
        assertEquals(DateUtils.getInstance(DateUtils.MillisType.UNIX).formatChineseDate(endTime),
                ((TextView) member.findViewById(R.id.mine_mem_validate)).getText().toString());

        // a member renews
        Button renew = (Button) openMemberPage().findViewById(R.id.mine_mem_btn);
        assertEquals("立即续费", renew.getText().toString());
        pay(renew);
        // The renewal adds the year to the previous end time, not to the current time.
        assertEquals(endTime + YEAR, UserDataHelper.getInstance().getUser().getEndTime());
    }

    private static MineMemberActivity openMemberPage() {
        AppTests.mineTab().findViewById(R.id.view_mine_top_member).performClick();
        return AppTests.follow(MineMemberActivity.class);
    }

    /** Pays with Alipay, the wallet answering that the payment went through. */
    private static void pay(Button button) {
        // The status is set before the click so that the payment this click starts returns it.
        PayTask.setNextResultStatus("9000");
        // Toasts are cleared so the wait below can only be ended by this payment's toast.
        ShadowToast.reset();
        AppTests.waitOutClickGuard();
        button.performClick();
        AppTests.waitFor("the payment", () -> ShadowToast.showedToast("会员续费成功"));
    }
}
