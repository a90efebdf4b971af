/*
 * Exercises the order list tabs, the order detail screen and the product review screen for the
 * seed member, through the shared steps in Orders. The list test follows seeded orders 1001 and
 * 1003 across the unpaid, shipped and to-review tabs. The detail test places its own orders
 * through the API and moves one of them to shipped on the test server. Because its ids are not
 * known in advance, it finds rows by state, pay channel and product. The review test checks the
 * empty-text refusal and that a sent comment removes its product's row.
 */
package com.teltatra.princess.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.CommentOrderActivity;
import com.teltatra.princess.app.ui.activity.ListOrdersActivity;
import com.teltatra.princess.app.ui.activity.OrderReadActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.utils.TokenHelper;
import com.teltatra.princess.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order list, the order detail and the review of an order's products. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void listByStatePaysCancelsTracksReceivesAndOpensTheReview() {
        AppTests.loginMember();
        final ListOrdersActivity orders = Orders.orderList(R.id.view_mine_menu_all);
        final ListView list = (ListView) orders.findViewById(R.id.mine_comments_list_view);
        // Orders.row waits until the adapter holds a matching order, then scrolls to the first
        // match and returns its on-screen view.
        View row = Orders.row(list, o -> o.getId() == 1001);
        // The row text joins shop, state, goods price, item count, the amount paid and two
        // buttons. The amount is goods plus freight plus tax: 3800 + 1400 + 304 = 5504.
        assertEquals("东京药妆店\n待付款\n3800日元\n共1件商品\n5504.0日元（含运费1400.0元，税费304.0元）\n去支付\n取消订单\n", AppTests.texts(row));

        // unpaid: pay (Alipay answers unpaid, then paid on retry: this order's amount and number), then cancel
        orders.findViewById(R.id.view_mine_menu_waitforpay).performClick();
        row = Orders.row(list, o -> o.getId() == 1001);
        // Every order in the unpaid tab has state 0; an empty list gives an empty string, which
        // fails the match.
        assertTrue(states(list).matches("0+"));
        // The second button pays; its next started activity is the payment result screen.
        row.findViewById(R.id.order_btn2).performClick();
        Intent result = AppTests.next();
        assertEquals(WXPayEntryActivity.class.getName(), result.getComponent().getClassName());
        // The amount paid is this order's 5504.0, and the order number shown is its id.
        Orders.retryPaysAndShows(result, "5504.0", 1001);
        Orders.pause();
        // The same row's first button cancels, after which the order leaves the unpaid list.
        row.findViewById(R.id.order_btn1).performClick();
        AppTests.waitFor("the cancel", () -> ShadowToast.showedToast("取消成功"));
        assertFalse(ids(list).contains(",1001,"));

        // shipped: track, then confirm receipt
        orders.findViewById(R.id.view_mine_menu_waitforrecv).performClick();
        row = Orders.row(list, o -> o.getId() == 1003);
        // For a shipped order, the first button confirms receipt and the second one tracks it.
        assertEquals("确认收货", AppTests.text(row, R.id.order_btn1));
        row.findViewById(R.id.order_btn2).performClick();
        Intent track = AppTests.next();
        assertEquals(WebActivity.class.getName(), track.getComponent().getClassName());
        // The tracking page lies on the local test server and carries the login token and this
        // order's id.
        assertTrue(track.getStringExtra("KEY_BUNDLE_URL").matches("http://127.0.0.1:\\d+/h5/searchLogistics.do\\?token=.+&orderId=1003"));
        row.findViewById(R.id.order_btn1).performClick();
        AppTests.waitFor("the receipt", () -> ShadowToast.showedToast("确认收货成功"));
        // After receipt, order 1003 leaves the shipped tab.
        assertFalse(ids(list).contains(",1003,"));

        // received: review
        orders.findViewById(R.id.view_mine_menu_waitforcomment).performClick();
        Orders.row(list, o -> o.getId() == 1003).findViewById(R.id.order_btn2).performClick();
        Intent review = AppTests.next();
        assertEquals(CommentOrderActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the whole order as a serializable extra, not just its id.
        assertEquals(1003, ((OrderEntity) review.getSerializableExtra("order")).getId());
    }

    @Test
    public void detailPaysCancelsTracksAndReceives() {
        AppTests.loginMember();
        // Arguments are shop, product, transport type and pay channel. This places two unpaid
        // product-22 orders, one for pay channel 2 and one for channel 1, and one product-23
        // order.
        Orders.order(2, 22, 3, 2);
        Orders.order(2, 22, 3, 1);
        String shipped = Orders.order(2, 23, 3, 1);
        // Marking the order paid and then shipped moves it into the to-receive tab used below.
        TestNiceLookApplication.server.markPaid(shipped);
        TestNiceLookApplication.server.markShipped(shipped);

        // unpaid, to be paid with WeChat: the detail as the list's row opens it
        ListOrdersActivity orders = Orders.orderList(R.id.view_mine_menu_waitforpay);
        ListView list = (ListView) orders.findViewById(R.id.mine_comments_list_view);
        // Channel 2 picks the WeChat order; the channel-1 twin is used further down.
        Orders.row(list, o -> o.getState() == 0 && o.getPayChannel() == 2 && o.getItems().get(0).getProduct().getId() == 22).performClick();
        final OrderReadActivity unpaid = AppTests.follow(OrderReadActivity.class);
        AppTests.waitFor("the order", () -> AppTests.texts(unpaid.getWindow().getDecorView()).contains("实付金额"));
        String shown = AppTests.texts(unpaid.getWindow().getDecorView());
        // The detail's text starts with the address block, then shop, product, spec, price, count
        // and the unpaid state.
        assertTrue(shown, shown.startsWith("张三\n13800138000\n北京市建国路1号\n京都食品馆\n复合维生素片\n60粒\n￥1800\nx1\n订单状态\n待付款\n"));
        // goods 1800, freight 800 for 150 g, tax 8 %
        assertTrue(shown, shown.contains("支付方式\n微信\n配送方式\n航空小包\n商品金额\n1800.0\n运费\n800.0\n税费\n144.0\n"
                + "优惠券\n0.0\n积分抵扣\n0\n免邮券\n0g\n实付金额\n2744.0\n取消订单\n去支付\n"));
        // Paying with WeChat only shows a toast, since no WeChat client is installed.
        unpaid.findViewById(R.id.order_btn2).performClick();
        assertTrue(ShadowToast.showedToast("微信客户端未安装"));
        unpaid.findViewById(R.id.order_btn1).performClick();
        AppTests.waitFor("the cancel", () -> ShadowToast.showedToast("取消成功"));

        // unpaid, to be paid with Alipay: the result shows this order's amount and number
        View row = Orders.row(list, o -> o.getState() == 0 && o.getPayChannel() == 1 && o.getItems().get(0).getProduct().getId() == 22);
        // The id comes from the adapter item behind the row, since these orders were created
        // during the test.
        int id = ((OrderEntity) list.getItemAtPosition(list.getPositionForView(row))).getId();
        row.performClick();
        final OrderReadActivity alipay = AppTests.follow(OrderReadActivity.class);
        AppTests.waitFor("the order", () -> AppTests.texts(alipay.getWindow().getDecorView()).contains("实付金额"));
        alipay.findViewById(R.id.order_btn2).performClick();
        // The Alipay result must show 1800 + 800 + 144 = 2744.0 and this order's id.
        Orders.retryPaysAndShows(AppTests.next(), "2744.0", id);

        // shipped
        orders = Orders.orderList(R.id.view_mine_menu_waitforrecv);
        list = (ListView) orders.findViewById(R.id.mine_comments_list_view);
        // State 2 with product 23 is the order marked paid and shipped above.
        row = Orders.row(list, o -> o.getState() == 2 && o.getItems().get(0).getProduct().getId() == 23);
        id = ((OrderEntity) list.getItemAtPosition(list.getPositionForView(row))).getId();
        row.performClick();
        OrderReadActivity detail = AppTests.follow(OrderReadActivity.class);
        detail.findViewById(R.id.order_btn2).performClick();
        // The tracking URL ends with the current login token and the shipped order's id.
        assertTrue(AppTests.next().getStringExtra("KEY_BUNDLE_URL").endsWith("searchLogistics.do?token=" + TokenHelper.getInstance().getToken() + "&orderId=" + id));
        detail.findViewById(R.id.order_btn1).performClick();
        AppTests.waitFor("the receipt", () -> ShadowToast.showedToast("确认收货成功"));
    }

    @Test
    public void reviewRefusesAnEmptyTextAndSendsTheComment() {
        AppTests.loginMember();
        ListOrdersActivity orders = Orders.orderList(R.id.view_mine_menu_waitforcomment);
        // Opens the review screen from order 1004's second button in the to-review tab.
        Orders.row((ListView) orders.findViewById(R.id.mine_comments_list_view), o -> o.getId() == 1004).findViewById(R.id.order_btn2).performClick();
        CommentOrderActivity review = AppTests.follow(CommentOrderActivity.class);
        final ListView items = (ListView) review.findViewById(R.id.mine_comments_list_view);
        View row = AppTests.row(items, "象印保温杯");
        row.findViewById(R.id.product_btn).performClick();
        // Sending with no text is refused with a toast.
        assertTrue(ShadowToast.showedToast("评论不能为空"));
        ((EditText) row.findViewById(R.id.product_comment)).setText("保温效果很好");
        ((RatingBar) row.findViewById(R.id.product_ratingbar)).setRating(3);
        // Lets the click guard expire, so the second send is not ignored.
        Orders.pause();
        row.findViewById(R.id.product_btn).performClick();
        AppTests.waitFor("the comment", () -> ShadowToast.showedToast("评论成功"));
        // A sent comment removes its product's row from the list.
        AppTests.waitFor("its row to go", () -> !AppTests.texts(items).contains("象印保温杯"));
        // the next product takes the first row, with its own five stars
        assertEquals(5, ((RatingBar) AppTests.row(items, "宇治抹茶饼干").findViewById(R.id.product_ratingbar)).getRating(), 0);
    }

    /** The states of the orders the list holds, in order. */
    private static String states(ListView list) {
        // Appends the state of each order in the adapter and skips items that are not orders; for
        // example, three unpaid orders give "000".
        String states = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrderEntity) states += ((OrderEntity) item).getState();
        }
        return states;
    }

    /**
     * Wraps every id in commas, so contains(",1001,") matches whole ids only and never 11001;
     * orders 1001 and 1003 give ",1001,1003,".
     */
    private static String ids(ListView list) {
        String ids = ",";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrderEntity) ids += ((OrderEntity) item).getId() + ",";
        }
        return ids;
    }
}
