package com.teltatra.princess.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResOrder;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.utils.TokenHelper;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the order tests share: the cart's checkout, the next screen, what views show. */
final class Orders {

    private Orders() {
    }

    /**
     * Opens the cart tab, ticks the product named (or the first shop's first product when null;
     * the cart's last line is left to the cart's own test) and opens checkout from "结算".
     */
    static OrderDetailActivity checkout(String product) {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_cart).performClick();
        final View[] cart = new View[1];
        AppTests.waitFor("the cart", () -> {
            if (home.getSupportFragmentManager().getFragments() != null) {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    if (f instanceof HomeCartFragment) cart[0] = f.getView();
                }
            }
            return cart[0] != null && cart[0].findViewById(R.id.cart_select) != null;
        });
        final ListView lines = (ListView) cart[0].findViewById(R.id.mine_points_list_view);
        lines.setSelection(0);
        AppTests.waitFor("the cart's top", () -> !lines.isLayoutRequested() && lines.getFirstVisiblePosition() == 0
                && (product == null || withText(lines, product) != null));
        View line = product == null ? cart[0] : (View) withText(cart[0], product).getParent();
        line.findViewById(R.id.cart_select).performClick();
        cart[0].findViewById(R.id.totoal_check).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        AppTests.waitFor("the delivery types", () -> delivery(detail) != null && delivery(detail).getCount() > 1);
        return detail;
    }

    /** Opens the order list from the Mine tab's order bar entry with this id. */
    static ListOrdersActivity orderList(int entry) {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        AppTests.waitFor("the order bar", () -> home.findViewById(entry) != null && home.findViewById(entry).isShown());
        home.findViewById(entry).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ListOrdersActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ListOrdersActivity.class, next).setup().get();
    }

    /** Picks a delivery type (the spinner reports a pick more than once) and waits for the freight. */
    static void deliverBy(final OrderDetailActivity detail, int position) {
        delivery(detail).setSelection(position);
        pause();
        AppTests.waitFor("the freight", () -> text(detail, R.id.order_freight).length() > 0);
    }

    static Spinner delivery(Activity detail) {
        return (Spinner) detail.findViewById(R.id.mine_points_list_view).findViewById(R.id.shop_deliver_type);
    }

    /** Adds a product to the user's cart through the product page's "加入购物车" link. */
    static void addToCart(int productId, int quantity) throws IOException {
        new URL(TestNiceLookApplication.server.getBaseUrl() + "h5/addCart.do?id=" + productId + "&quality=" + quantity
                + "&token=" + TokenHelper.getInstance().getToken()).openStream().close();
    }

    /** An unpaid order of one product to the default address, made as checkout makes it; its pay order number. */
    static String order(int shopId, int productId, int transportType, int payChannel) {
        ShopOrder shop = new Gson().fromJson("{shopId:" + shopId + ",logistic:" + transportType
                + ",products:[{id:" + productId + ",quality:1}]}", ShopOrder.class);
        final String[] payOrder = new String[1];
        NiceLookApplication.getInstance().getApiAction().submitOrder("test", Collections.singletonList(shop), 7, 0, 0, payChannel,
                new ApiCallBackListener<ApiResponse<ResOrder>>() {
                    public void onRequestStart() {
                    }

                    public void onRequestEnd() {
                    }

                    public void onFailure(int code, String errorMsg) {
                        fail(errorMsg);
                    }

                    public void onSuccess(ApiResponse<ResOrder> response) {
                        payOrder[0] = response.getData().getPayOrder();
                    }
                });
        AppTests.waitFor("the order", () -> payOrder[0] != null);
        return payOrder[0];
    }

    static Intent next(final Activity activity) {
        final Intent[] next = new Intent[1];
        AppTests.waitFor("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits out the click guards, which drop a second click within 500-800 ms of wall-clock time. */
    static void pause() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text the view shows, one a line. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        String out = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the first order the list holds that matches, scrolled into view. */
    static View row(final ListView list, final Predicate<OrderEntity> which) {
        final int[] at = {-1};
        AppTests.waitFor("the order's row", () -> {
            for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof OrderEntity && which.test((OrderEntity) item)) at[0] = i;
            }
            return at[0] >= 0;
        });
        list.setSelection(at[0]);
        AppTests.waitFor("the order's row in view", () -> !list.isLayoutRequested()
                && list.getFirstVisiblePosition() <= at[0] && at[0] <= list.getLastVisiblePosition());
        return list.getChildAt(at[0] - list.getFirstVisiblePosition());
    }

    /** The list row showing this text, once the list shows it. */
    static View row(final ListView list, final String text) {
        AppTests.waitFor("a row showing " + text, () -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
