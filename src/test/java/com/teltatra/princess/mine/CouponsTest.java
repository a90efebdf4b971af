package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.MineCouponsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Test
    public void couponsListShowsEachCouponWithItsState() {
        AppTests.loginMember();
        Activity home = MineTab.open();
        MineCouponsActivity coupons = MineTab.start(MineCouponsActivity.class, MineTab.menu(home, "我的优惠券"));
        final ListView list = (ListView) coupons.findViewById(R.id.mine_points_list_view);
        AppTests.waitFor("the coupons", () -> list.getChildCount() >= 3);
        String expired = Screens.texts(Screens.row(list, "过期券"));
        assertTrue(expired, expired.startsWith("500.0\n过期券\n已过期\n2017-07-14 到期\n已过期"));
        assertTrue(Screens.texts(Screens.row(list, "抹茶饼干立减券")).contains("购买抹茶饼干立减100日元"));
        // the code box is for checkout only
        assertEquals(View.GONE, coupons.findViewById(R.id.coupon_edit_container).getVisibility());
    }

    @Test
    public void atCheckoutOnlyUsableCouponsAreListedAndATypedCodeIsPricedByTheServer() {
        AppTests.loginMember();
        // as checkout opens it for the shop 京都食品馆 holding the matcha biscuits (ware 21)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineCouponsActivity.class)
                .putExtra("KEY_DO_CHECK", true).putExtra("KEY_SHOP_ID", 2).putExtra("KEY_SHOP_COST", 1500)
                .putIntegerArrayListExtra("KEY_SHOP_IDS", new ArrayList<>(Arrays.asList(21)));
        MineCouponsActivity picker = Robolectric.buildActivity(MineCouponsActivity.class, intent).setup().get();
        final ListView list = (ListView) picker.findViewById(R.id.mine_points_list_view);
        AppTests.waitFor("the usable coupons", () -> Screens.texts(list).contains("抹茶饼干立减券"));
        assertFalse(Screens.texts(list).contains("过期券"));
        assertFalse(Screens.texts(list).contains("东京药妆店满减券"));

        EditText code = (EditText) picker.findViewById(R.id.coupon_edit);
        code.setText("NO-SUCH-CODE");
        picker.findViewById(R.id.coupon_submit).performClick();
        Screens.waitOutClickGuard();
        Screens.pause();
        assertFalse(picker.isFinishing());

        code.setText("WELCOME200");
        picker.findViewById(R.id.coupon_submit).performClick();
        AppTests.waitFor("the coupon's price", picker::isFinishing);
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals(200f, shadowOf(picker).getResultIntent().getFloatExtra("price", 0), 0);
        assertEquals("WELCOME200", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }
}
