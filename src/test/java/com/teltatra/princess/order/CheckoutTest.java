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
        shadowOf(android.os.Looper.getMainLooper()).idleFor(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        diag("children " + list.getChildCount() + " count " + list.getAdapter().getCount() + " h " + list.getHeight() + " headers " + list.getHeaderViewsCount() + " first " + list.getFirstVisiblePosition() + " item0 " + list.getAdapter().getItem(0) + " parent " + list.getParent() + " " + ((View) list.getParent()).getHeight() + " root " + cart.getHeight());
        diag("footers " + list.getFooterViewsCount() + " layoutreq " + list.isLayoutRequested() + " shown " + list.isShown() + " attached " + list.isAttachedToWindow() + " pos0 " + list.getPositionForView(list.getChildAt(0)) + " cartvis " + cart.getVisibility() + " " + ((View) cart.getParent()) + " " + list.getLeft() + "," + list.getTop());
        for (int i = 0; i < list.getChildCount(); i++) diag("child " + list.getChildAt(i) + " " + list.getChildAt(i).findViewById(R.id.item_subject_recycler));
        View row = list.findViewById(R.id.order_container).getParent() instanceof View ? (View) list.findViewById(R.id.shop_name).getParent() : null;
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
