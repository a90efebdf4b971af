/*
 * Covers the free-shipping vouchers. From the member page, a button at the right end of the
 * toolbar opens the list, which shows each voucher's weight, name, note, expiry and used state.
 * Opened by checkout with doCheck set, the list offers only unused vouchers; tapping one sets
 * result code 200 with the voucher's id and weight.
 */
package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.MineFreeTransActivity;
import com.teltatra.princess.app.ui.activity.MineMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeTransTest {

    @Test
    public void membersFindTheirVouchersOnTheMemberPage() {
        AppTests.loginMember();
        Activity home = AppTests.mineTab();
        home.findViewById(R.id.view_mine_top_member).performClick();
        MineMemberActivity member = AppTests.follow(MineMemberActivity.class);
        TextView vouchersButton = (TextView) member.findViewById(R.id.toolbar_primary_right_btn);
        assertEquals("免邮券", vouchersButton.getText().toString());
        // at the bar's right end, clear of the back arrow
        assertEquals(((View) vouchersButton.getParent()).getWidth(), vouchersButton.getRight());
        vouchersButton.performClick();
        MineFreeTransActivity vouchers = AppTests.follow(MineFreeTransActivity.class);
        final ListView list = (ListView) vouchers.findViewById(R.id.mine_points_list_view);
        AppTests.waitFor("the vouchers", () -> list.getChildCount() >= 2);
        String used = AppTests.texts(AppTests.row(list, "会员免邮券500g"));
        // A used voucher's text starts with its weight in grams and ends with the expiry and the
        // used state.
        assertTrue(used, used.startsWith("500\n会员免邮券500g\n下单时，此重量免邮\n") && used.endsWith("到期\n已使用\n"));
        assertTrue(AppTests.texts(AppTests.row(list, "会员免邮券1kg")).startsWith("1000\n"));
    }

    @Test
    public void atCheckoutOnlyUnusedVouchersAreOfferedAndTheTappedOneIsReturned() {
        AppTests.loginMember();
        // as checkout opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineFreeTransActivity.class).putExtra("doCheck", true);
        MineFreeTransActivity picker = Robolectric.buildActivity(MineFreeTransActivity.class, intent).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.mine_points_list_view);
        AppTests.waitFor("the unused vouchers", () -> AppTests.texts(list).contains("会员免邮券1kg"));
        // The used 500g voucher is not offered at checkout.
        assertFalse(AppTests.texts(list).contains("会员免邮券500g"));
        AppTests.row(list, "会员免邮券1kg").performClick();
        assertEquals(200, shadowOf(picker).getResultCode());
        // The 1kg voucher has id 1 and weight 1000.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("id", 0));
        assertEquals(1000, shadowOf(picker).getResultIntent().getIntExtra("weight", 0));
    }
}
