/*
 * Runs checkout from the cart through to payment, using the shared steps in Orders. The tests
 * check freight, tax and total figures, and how a coupon, a free-freight voucher and points each
 * lower the total. They also check three submits: one paid in full by points, and two refused for
 * a missing address or a missing ID number. The tests share the server's data, so the second test
 * accepts either of two first cart lines, depending on whether the payment test has already bought
 * one.
 */
package com.teltatra.princess.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.app.ui.activity.MineAddressActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check out from the cart and pay; the rules the total and the submit rest on. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Test
    public void checkoutPaysWithAlipayAndRetriesAfterARefusal() {
        AppTests.loginMember();
        // the cart's first line: 樱花保湿面膜 1200 x 2, 400 g
        final OrderDetailActivity detail = Orders.checkout(null);
        AppTests.waitFor("the default address", () -> AppTests.text(detail, R.id.item_mine_address_name).length() > 0);
        // Position 1 of the delivery spinner is EMS; the spinner is picked before the figures are
        // read.
        assertEquals("EMS快递", Orders.delivery(detail).getItemAtPosition(1));
        Orders.deliverBy(detail, 1);
        // Freight for 400 g by EMS is 1400 yen, shown with its yuan estimate.
        assertEquals("1400.0(人民币约87.5元)", AppTests.text(detail, R.id.order_freight));
        // The tax of 192 yen is 8 % of the goods: 1200 x 2 = 2400, and 2400 x 0.08 = 192.
        assertEquals("192.0(人民币约12.0元)", AppTests.text(detail, R.id.order_tax));
        // The total is goods plus tax plus freight: 2400 + 192 + 1400 = 3992.
        assertEquals("总计：3992", AppTests.text(detail, R.id.place_order_result_price));
        // the shop's coupon from the coupon picker: the amount paid is the total shown
        ((ListView) detail.findViewById(R.id.mine_points_list_view)).findViewById(R.id.coupon_content).performClick();
        // The coupon picker is started for a result, so its intent comes from the activity's
        // for-result queue.
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Feeds the picker's answer back directly with result code 200; its price of 300 lowers
        // the total from 3992 to 3692.
        shadowOf(detail).receiveResult(picker, 200, new Intent().putExtra("price", 300f).putExtra("code", "SHOP1OFF"));
        assertEquals("总计：3692", AppTests.text(detail, R.id.place_order_result_price));
        // The picker's start is also queued as a plain started activity, so it is taken off first.
        // Otherwise the next read after submit would return the picker instead of the payment
        // result.
        AppTests.next(); // the picker
        // Lets the click guard expire, so the submit click below is not ignored.
        Orders.pause();

        // Alipay (the default) answers that nothing was paid
        detail.findViewById(R.id.place_order_result_submit_btn).performClick();
        Intent next = AppTests.next();
        // Submitting clears the cart's selected orders.
        assertTrue(HomeCartFragment.selectedOrders.isEmpty());
        String orderNo = NiceLookApplication.getInstance().getPayInfo().getOrderNo();
        // The pay order number is P followed by digits.
        assertTrue(orderNo.matches("P\\d+"));
        // The retried payment must show the total after the coupon, 3692, as the amount paid.
        Activity result = Orders.retryPaysAndShows(next, "3692.0", orderNo);
        Orders.pause();
        result.findViewById(R.id.pay_result_button).performClick();
        // The result screen's button leads to the order list.
        assertEquals(ListOrdersActivity.class.getName(), AppTests.next().getComponent().getClassName());
    }

    @Test
    public void totalTakesOffFreeFreightPointsAndCouponAndSubmitNeedsTheIdNumberTheTransportAsks() {
        AppTests.loginMember();
        final OrderDetailActivity detail = Orders.checkout(null);
        Orders.deliverBy(detail, 1);
        // products + tax + freight
        int total = Integer.parseInt(AppTests.text(detail, R.id.place_order_result_price).substring(3));
        // the first line: 1200 x 2, or 2500 x 1 once the first test has bought that
        String goods = AppTests.texts(detail.findViewById(R.id.mine_points_list_view));
        // A first line of 1200 x 2 gives 2400 + 192 + 1400 = 3992; a first line of 2500 x 1 gives
        // 2500 + 200 + 1400 = 4100. The goods text is the failure message.
        assertEquals(goods, goods.contains("1200日元\nx2") ? 2400 + 192 + 1400 : 2500 + 200 + 1400, total);

        // the member's 1000 g free-shipping voucher from its picker: the server drops the freight
        detail.findViewById(R.id.order_free_trans).performClick();
        Intent vouchers = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Returns voucher id 1 covering 1000 g; the freight is recalculated by the server, so the
        // test waits for it to read 0.0.
        shadowOf(detail).receiveResult(vouchers, 200, new Intent().putExtra("id", 1).putExtra("weight", 1000));
        AppTests.waitFor("the free freight", () -> AppTests.text(detail, R.id.order_freight).startsWith("0.0"));
        // The whole 1400 freight comes off the running total.
        total -= 1400;
        assertEquals("总计：" + total, AppTests.text(detail, R.id.place_order_result_price));

        // points, at the server's rate of 100 a yen
        detail.findViewById(R.id.order_point_switch).performClick();
        AppTests.waitFor("the points", () -> AppTests.text(detail, R.id.order_points_content).startsWith("已使用"));
        // Pulls the digits out of the used-points text, the number between 已使用 and 积分.
        int points = Integer.parseInt(AppTests.text(detail, R.id.order_points_content).replaceAll("已使用(\\d+)积分.*", "$1"));
        assertTrue(points > 0);
        // The same rounding as the Mine header: for example 1050 points take 11 yen off.
        total -= Math.round(points / 100f);
        assertEquals("总计：" + total, AppTests.text(detail, R.id.place_order_result_price));

        // a coupon code from the coupon picker
        ListView list = (ListView) detail.findViewById(R.id.mine_points_list_view);
        list.findViewById(R.id.coupon_content).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, 200, new Intent().putExtra("price", 200f).putExtra("code", "WELCOME200"));
        // The coupon's 200 must come off the total that already reflects the voucher and the
        // points.
        assertEquals("总计：" + (total - 200), AppTests.text(detail, R.id.place_order_result_price));

        // 李四's address has no ID number, which the second transport type asks for
        detail.findViewById(R.id.item_mine_address_container).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The address screen is built from the captured intent, since under Robolectric the
        // requested activity is only recorded, not run.
        final MineAddressActivity addresses = Robolectric.buildActivity(MineAddressActivity.class, pick).setup().get();
        // Ticks the row of the address that has no ID number.
        AppTests.row((ListView) addresses.findViewById(R.id.mine_address_swipe_list), "李四").findViewById(R.id.item_mine_address_check).performClick();
        Orders.pause();
        addresses.findViewById(R.id.toolbar_primary_right_btn).performClick();
        // Confirming the pick ends the address screen with result code 100, which is passed back
        // to the checkout as its result.
        assertEquals(100, shadowOf(addresses).getResultCode());
        shadowOf(detail).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", AppTests.text(detail, R.id.item_mine_address_name));
        // Position 2 is the transport type that requires an ID number.
        Orders.delivery(detail).setSelection(2);
        Orders.pause();
        detail.findViewById(R.id.place_order_result_submit_btn).performClick();
        // The submit is refused with a toast asking for the ID number.
        assertTrue(ShadowToast.showedToast("该物流方式须要身份证号，请填写"));
        Orders.pause();
        // No order was placed, so the cart keeps its selection.
        assertFalse(HomeCartFragment.selectedOrders.isEmpty());
    }

    @Test
    public void anOrderThePointsPayInFullGoesStraightToTheOrders() throws Exception {
        // the third seed user's 200000 points (2000 yen) cover the matcha biscuits, their tax and freight (1858 yen)
        AppTests.login("13700137000", "112233");
        // Puts one of product 21 in this user's cart, so checkout has a line to tick.
        AppTests.addToCart(21, 1);
        final OrderDetailActivity detail = Orders.checkout(null);
        Orders.deliverBy(detail, 1);
        // The 1858 total before points matches the comment above: biscuits, their tax and freight.
        assertEquals("总计：1858", AppTests.text(detail, R.id.place_order_result_price));
        detail.findViewById(R.id.order_point_switch).performClick();
        // The points cover the whole total, so it drops to 0.
        AppTests.waitFor("the points", () -> AppTests.text(detail, R.id.place_order_result_price).equals("总计：0"));
        Orders.pause();
        detail.findViewById(R.id.place_order_result_submit_btn).performClick();
        // A total of 0 skips payment, and submitting opens the order list directly.
        assertEquals(ListOrdersActivity.class.getName(), AppTests.next().getComponent().getClassName());
        Orders.pause();
        // No further screen, such as a payment result, is started after the order list.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(HomeCartFragment.selectedOrders.isEmpty());
    }

    @Test
    public void submitNeedsAnAddress() throws Exception {
        // the second seed user has no address
        AppTests.login("13900139000", "654321");
        AppTests.addToCart(13, 1);
        final OrderDetailActivity detail = Orders.checkout(null);
        Orders.deliverBy(detail, 1);
        // The address name is empty, since this user has no default address to load.
        assertEquals("", AppTests.text(detail, R.id.item_mine_address_name));
        detail.findViewById(R.id.place_order_result_submit_btn).performClick();
        // Submitting without an address is refused with a toast.
        assertTrue(ShadowToast.showedToast("请先选择收货地址"));
        Orders.pause();
        // The selection stays, since no order was made.
        assertFalse(HomeCartFragment.selectedOrders.isEmpty());
    }
}
