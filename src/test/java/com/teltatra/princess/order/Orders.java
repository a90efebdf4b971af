package com.teltatra.princess.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResOrder;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;

/** Steps the order and payment tests share: the cart's checkout, the next screen, what views show. */
public final class Orders {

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
                && (product == null || AppTests.withText(lines, product) != null));
        View line = product == null ? cart[0] : (View) AppTests.withText(cart[0], product).getParent();
        line.findViewById(R.id.cart_select).performClick();
        cart[0].findViewById(R.id.totoal_check).performClick();
        final OrderDetailActivity detail = AppTests.follow(OrderDetailActivity.class);
        AppTests.waitFor("the delivery types", () -> delivery(detail) != null && delivery(detail).getCount() > 1);
        return detail;
    }

    /** Opens the order list from the Mine tab's order bar entry with this id. */
    static ListOrdersActivity orderList(int entry) {
        final HomeActivity home = AppTests.mineTab();
        AppTests.waitFor("the order bar", () -> home.findViewById(entry).isShown());
        home.findViewById(entry).performClick();
        return AppTests.follow(ListOrdersActivity.class);
    }

    /** Picks a delivery type (the spinner reports a pick more than once) and waits for the freight. */
    static void deliverBy(final OrderDetailActivity detail, int position) {
        delivery(detail).setSelection(position);
        pause();
        AppTests.waitFor("the freight", () -> AppTests.text(detail, R.id.order_freight).length() > 0);
    }

    static Spinner delivery(Activity detail) {
        return (Spinner) detail.findViewById(R.id.mine_points_list_view).findViewById(R.id.shop_deliver_type);
    }

    /** An unpaid order of one product to the default address, made as checkout makes it; its pay order number. */
    static String order(int shopId, int productId, int transportType, int payChannel) {
        ShopOrder shop = new Gson().fromJson("{shopId:" + shopId + ",logistic:" + transportType
                + ",products:[{id:" + productId + ",quality:1}]}", ShopOrder.class);
        AppTests.Answer<ApiResponse<ResOrder>> answer = new AppTests.Answer<>();
        NiceLookApplication.getInstance().getApiAction().submitOrder("test", Collections.singletonList(shop), 7, 0, 0, payChannel, answer);
        return answer.ok().getData().getPayOrder();
    }

    /** Opens the result screen of a payment Alipay refused: its retry, paid this time, shows this amount and order number. */
    public static Activity retryPaysAndShows(Intent refused, String amount, Object orderNo) {
        assertEquals(3145986, refused.getIntExtra("KEY_BUNDLE_PAY_RESULT", 0));
        final Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, refused).setup().get();
        AppTests.waitFor("the refusal", () -> AppTests.text(result, R.id.pay_result_title).equals("槽糕，支付失败了"));
        PayTask.setNextResultStatus("9000");
        result.findViewById(R.id.pay_result_button).performClick();
        AppTests.waitFor("the payment", () -> AppTests.text(result, R.id.pay_result_title).equals("恭喜您，支付成功"));
        assertEquals("您已成功付款:" + amount, AppTests.text(result, R.id.pay_result_top_tips));
        assertEquals("订单编号:" + orderNo, AppTests.text(result, R.id.pay_result_bottom_tips));
        return result;
    }

    /** Waits out the click guards and lets the app's clock run on a second. */
    static void pause() {
        AppTests.waitOutClickGuard();
        AppTests.idle(1000);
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
}
