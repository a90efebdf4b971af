package com.teltatra.princess.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Test
    public void checkoutFromCartPaysWithAlipay() {
        AppTests.loginMember();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_cart).performClick();
        final HomeActivity h = home;
        AppTests.waitFor("the cart page", () -> h.getSupportFragmentManager().getFragments() != null);
        View cart = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCartFragment) cart = f.getView();
        }
        final ListView list = (ListView) cart.findViewById(R.id.mine_points_list_view);
        AppTests.waitFor("the cart", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < 100; i++) {
            long t = android.os.SystemClock.uptimeMillis(), w = System.nanoTime();
            org.robolectric.shadows.ShadowLooper sl = shadowOf(android.os.Looper.getMainLooper());
            sl.runOneTask();
            diag("task " + i + " clock " + t + " -> " + android.os.SystemClock.uptimeMillis() + " took " + (System.nanoTime() - w) / 1000000 + "ms");
        }
        View row = list.getChildAt(0);
        diag("row " + row + " " + row.getHeight());
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) row.findViewById(R.id.item_subject_recycler);
        diag("rv " + rv.getChildCount() + " " + rv.getHeight());
        rv.getChildAt(0).findViewById(R.id.cart_select).performClick();
        cart.findViewById(R.id.totoal_check).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        diag("next " + next + " " + HomeCartFragment.selectedOrders.size());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        AppTests.waitFor("x", () -> false);
    }
    static void diag(String s) {
        try (java.io.FileWriter w = new java.io.FileWriter("/tmp/w4diag.txt", true)) { w.write(s + "\n"); } catch (Exception e) { }
    }
}
