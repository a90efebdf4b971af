/*
 * Tests the coupon list in two modes. Opened from the Mine grid or by a plain intent, it shows
 * every coupon with its state, and a usable coupon's button opens its product page. Opened with
 * checkout's extras, it lists only the coupons valid for that shop and wares; a typed code is sent
 * to the server, and the screen closes with the priced result only when the server accepts the
 * code.
 */
package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.app.ui.activity.MineCouponsActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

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
        Activity home = AppTests.mineTab();
        MineCouponsActivity coupons = AppTests.start(MineCouponsActivity.class, MineTab.menu(home, "我的优惠券"));
        final ListView list = (ListView) coupons.findViewById(R.id.mine_points_list_view);
        // Three rows must be present before any row is read, because the list fills only after
        // loading.
        AppTests.waitFor("the coupons", () -> list.getChildCount() >= 3);
        String expired = AppTests.texts(AppTests.row(list, "过期券"));
        // The row's texts are joined by newlines, starting with the amount, then the name, the
        // state and the expiry date.
        assertTrue(expired, expired.startsWith("500.0\n过期券\n已过期\n2017-07-14 到期\n已过期"));
        assertTrue(AppTests.texts(AppTests.row(list, "抹茶饼干立减券")).contains("购买抹茶饼干立减100日元"));
        // the code box is for checkout only
        assertEquals(View.GONE, coupons.findViewById(R.id.coupon_edit_container).getVisibility());
    }

    @Test
    public void aCouponInTheUsableStateOpensItsProduct() {
        AppTests.loginMember();
        MineCouponsActivity coupons = AppTests.start(MineCouponsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCouponsActivity.class));
        ListView list = (ListView) coupons.findViewById(R.id.mine_points_list_view);
        // a state-0 coupon's button does nothing; the one in the state beyond 0-2 opens the product it is for
        assertFalse(AppTests.row(list, "抹茶饼干立减券").findViewById(R.id.coupon_use).isEnabled());
        // The ListView holds children only for rows on screen, so it is scrolled to the end to
        // bring the last coupon's row into being.
        list.setSelection(list.getCount() - 1);
        AppTests.row(list, "口红专享券").findViewById(R.id.coupon_use).performClick();
        Intent web = AppTests.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The product id 13 is the one tied to this coupon.
        assertEquals(ApiConstants.getProductUrl(13), web.getStringExtra("KEY_BUNDLE_URL"));
        assertEquals("口红专享券", web.getStringExtra("KEY_BUNDLE_TITLE"));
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
        AppTests.waitFor("the usable coupons", () -> AppTests.texts(list).contains("抹茶饼干立减券"));
        assertFalse(AppTests.texts(list).contains("过期券"));
        // Both the expired coupon and the coupon for another shop are left out.
        assertFalse(AppTests.texts(list).contains("东京药妆店满减券"));

        EditText code = (EditText) picker.findViewById(R.id.coupon_edit);
        code.setText("NO-SUCH-CODE");
        picker.findViewById(R.id.coupon_submit).performClick();
        AppTests.waitOutClickGuard();
        // An unknown code gets two seconds to be answered, and the picker must still be open
        // afterwards.
        AppTests.idle(2000);
        assertFalse(picker.isFinishing());

        code.setText("WELCOME200");
        picker.findViewById(R.id.coupon_submit).performClick();
        AppTests.waitFor("the coupon's price", picker::isFinishing);
        // The result code is 200, not Activity.RESULT_OK, and the price comes back as a float
        // compared exactly with a delta of 0.
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals(200f, shadowOf(picker).getResultIntent().getFloatExtra("price", 0), 0);
        assertEquals("WELCOME200", shadowOf(picker).getResultIntent().getStringExtra("code"));
    }
}
