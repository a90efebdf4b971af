/*
 * Builds HomeActivity through its lifecycle with Robolectric and drives each tab by clicking
 * views, then waits until the screen shows what TestNiceLookApplication.server serves. The tests
 * cover the global configuration and back-key exit guard, the feed and its links, categories,
 * brands, the flagship web page and the cart. The helpers at the end walk the visible view tree by
 * id to collect views and texts, wait on those texts, and read the URL of the next started
 * WebActivity. settle waits for OkHttp's dispatcher to drain and then idles the main looper, so
 * server answers reach the UI before a step depends on them.
 */
package com.teltatra.princess.home;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.utils.TokenHelper;
import com.teltatra.princess.utils.UrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's five tabs, driven as a user does: each lazy tab loads when it is selected.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void shellLoadsUrlsAndPointsRateAndNeedsTwoBacksToExit() {
        // Both globals are cleared first, so the wait below passes only once the shell has fetched
        // them again.
        UrlHelper.setUrls(null);
        OrderDetailActivity.integrationRate = 0;
        AppTests.deviceToken();
        HomeActivity home = home();
        AppTests.waitFor("global config", () -> !UrlHelper.getInstance().getUrl("联系小亿").isEmpty()
                && OrderDetailActivity.integrationRate != 0);
        assertTrue(UrlHelper.getInstance().getUrl("联系小亿").contains("Description.do?id=2&"));
        assertEquals(100, OrderDetailActivity.integrationRate);

        // One back press only shows the exit hint, and the activity stays open.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.double_click_exit)));
        assertFalse(home.isFinishing());
    }

    @Test
    public void feedShowsBannerSecKillsSubjectsAndProducts() {
        // A tall screen gives the grid and lists room to lay out their rows, since views() finds
        // only children that are laid out.
        RuntimeEnvironment.setQualifiers("+h2000dp");
        AppTests.deviceToken();
        HomeActivity home = home();
        final GridView grid = (GridView) home.findViewById(R.id.home_find_live_list_view);
        final View secKills = home.findViewById(R.id.seckill_recycler);
        final View subjects = home.findViewById(R.id.index_section_list);
        // A count above one row's worth means products have arrived, not only the sec-kills.
        AppTests.waitFor("the feed", () -> texts(secKills, R.id.product_price).size() == 2 && grid.getCount() > grid.getNumColumns()
                && texts(subjects, R.id.subject_name).size() == 2);
        assertEquals(Arrays.asList("雪肌修护眼霜", "象印保温杯"), texts(secKills, R.id.product_title));
        assertEquals(Arrays.asList("2980", "3500"), texts(secKills, R.id.product_price));
        assertEquals(Arrays.asList("春季新品", "人气零食"), texts(subjects, R.id.subject_name));

        // The first banner opens WebActivity on its page, with the current token appended.
        views(home.findViewById(R.id.view_find_list_top_pager), R.id.home_find_live_recommend_show_image).get(0).performClick();
        assertEquals(TestNiceLookApplication.server.getBaseUrl() + "h5/Ztg.do?id=1&token=" + TokenHelper.getInstance().getToken(), webUrl());
        home.findViewById(R.id.view_top_rec).performClick();
        assertTrue(webUrl().startsWith(TestNiceLookApplication.server.getBaseUrl() + "h5/Ztg.do?id=2"));

        // The sec-kills, then the first subject's first 8 products.
        waitForTexts(grid, R.id.product_title, "雪肌修护眼霜", "象印保温杯", "樱花保湿面膜", "樱花润唇口红", "雪肌修护眼霜", "宇治抹茶饼干",
                "复合维生素片", "象印保温杯", "樱花保湿面膜", "雪肌修护眼霜");
        // Index 2 is the first subject product, after the two sec-kills.
        assertEquals("1200", texts(grid, R.id.product_price).get(2));

        // Choosing the second subject reloads the grid: the same two sec-kills, then that
        // subject's two products.
        parentOf(subjects, "人气零食").performClick();
        waitForTexts(grid, R.id.product_title, "雪肌修护眼霜", "象印保温杯", "宇治抹茶饼干", "复合维生素片");
        parentOf(grid, "宇治抹茶饼干").performClick();
        // A grid product opens its product page by id.
        assertTrue(webUrl().contains("Product.do?id=21"));
    }

    @Test
    public void categoriesShowTheChosenCategorysChildren() {
        AppTests.deviceToken();
        HomeActivity home = home();
        home.findViewById(R.id.home_category).performClick();
        final View left = home.findViewById(R.id.category_lvl_one);
        final View right = home.findViewById(R.id.category_lvl_two);
        // Without a click, the right side shows the first top-level category's children, under two
        // group headings.
        waitForTexts(right, R.id.category_name, "面膜", "眼霜", "口红");
        assertEquals(Arrays.asList("美妆护肤", "食品保健", "家居日用"), texts(left, R.id.category_chn_name));
        assertEquals(Arrays.asList("护肤", "彩妆"), texts(right, R.id.item_sub_category));

        // Clicking a row (the label's parent) swaps the right side to that category's children.
        parentOf(left, "食品保健").performClick();
        waitForTexts(right, R.id.category_name, "抹茶点心", "维生素");
        assertEquals(Arrays.asList("零食", "保健"), texts(right, R.id.item_sub_category));
        parentOf(right, "维生素").performClick();
        // A child category opens its goods page by category id.
        assertTrue(webUrl().contains("Gh.do?categoryId=202"));
    }

    @Test
    public void brandsShowTheirGroups() {
        AppTests.deviceToken();
        HomeActivity home = home();
        home.findViewById(R.id.home_category).performClick();
        final View brands = home.findViewById(R.id.category_brand_list);
        // The tab label's parent is the clickable tab.
        parentOf(home.findViewById(R.id.home_find_smart_tab), "品牌").performClick();
        waitForTexts(brands, R.id.category_name, "樱花堂", "雪肌", "宇治茶屋", "象印");
        assertEquals(Arrays.asList("美妆品牌", "食品与日用"), texts(brands, R.id.item_sub_category));
        parentOf(brands, "宇治茶屋").performClick();
        // A brand opens its page by brand id.
        assertTrue(webUrl().contains("Brand.do?id=3"));
    }

    @Test
    public void flagshipLoadsItsUrlWithTheTokenAndSendsTheMemberLinkToLogin() {
        String token = AppTests.deviceToken();
        HomeActivity home = home();
        home.findViewById(R.id.home_ultimate).performClick();
        final WebView web = (WebView) home.findViewById(R.id.web_view);
        // Loading is not immediate, so the test waits for the first loaded URL.
        AppTests.waitFor("the flagship page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The page address carries the device token as a query parameter.
        assertEquals("https://flagship.example/flagship?token=" + token, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Both links are handled in the app: the ordinary link starts nothing, while the member
        // link starts the login screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://flagship.example/shop.do"));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://flagship.example/user/huiyuanzunxiang.do"));
        assertEquals(YFWLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartTotalsTheSelectedLinesAndSwipeDeleteRemovesOneOnTheServer() throws Exception {
        AppTests.loginMember();
        // The line this test deletes is its own, added as the product page's cart link does: the
        // last line of the cart (its shop comes last), leaving the member's other lines as they are.
        AppTests.addToCart(23, 1);
        // The cart is read from the server before the screen is built, so the expected values do
        // not depend on the UI.
        List<ShopOrder> cart = serverCart();
        ShopOrder shop = cart.get(cart.size() - 1);
        // mine is the line just added, which shows as the last row.
        ProductEntity mine = shop.getProducts().get(shop.getProducts().size() - 1);

        HomeActivity home = home();
        home.findViewById(R.id.home_cart).performClick();
        final View list = home.findViewById(R.id.mine_points_list_view);
        List<String> names = new ArrayList<>();
        // names covers every line of every shop in screen order, while the totals cover only the
        // chosen shop, each price times its quantity (getQuality); for example, lines of 100 yen
        // x2 and 50 yen x1 give yen 250 and count 3.
        int yen = 0, rmb = 0, count = 0;
        for (ShopOrder order : cart) {
            for (ProductEntity line : order.getProducts()) {
                names.add(line.getName());
                if (order == shop) {
                    yen += line.getPrice() * line.getQuality();
                    rmb += line.getRmbPrice() * line.getQuality();
                    count += line.getQuality();
                }
            }
        }
        waitForTexts(list, R.id.cart_product_name, names.toArray(new String[0]));
        // The first show loads the cart twice (first load, then the visible page's reload): both
        // answers are let in before the lines are touched.
        settle();
        TextView total = (TextView) home.findViewById(R.id.totoal_num);
        TextView totalRmb = (TextView) home.findViewById(R.id.totoal_benefit);
        TextView checkout = (TextView) home.findViewById(R.id.totoal_check);
        // Nothing starts selected, so the total is zero and checkout refuses with a toast.
        assertEquals("0日元", total.getText().toString());
        checkout.performClick();
        assertTrue(ShadowToast.showedToast("请先选择商品"));

        // Ticking the shop ticks all its lines, which gives the totals computed above.
        AppTests.withText(list, shop.getShopName()).performClick();
        assertEquals(yen + "日元", total.getText().toString());
        assertEquals("人民币约" + rmb + "元", totalRmb.getText().toString());
        assertEquals("结算(" + count + ")", checkout.getText().toString());

        List<View> rows = views(list, R.id.cart_product_container);
        View row = rows.get(rows.size() - 1);
        // Plus adds one more of mine, which is ticked, so the total grows by one unit price and
        // the count by one.
        row.findViewById(R.id.cart_plus).performClick();
        assertEquals((yen + mine.getPrice()) + "日元", total.getText().toString());
        assertEquals("结算(" + (count + 1) + ")", checkout.getText().toString());
        row.findViewById(R.id.cart_select).performClick();
        // Unticking mine removes all its units, now quality plus one: yen + price - price x
        // (quality + 1) = yen - price x quality.
        assertEquals((yen - mine.getPrice() * mine.getQuality()) + "日元", total.getText().toString());
        // Clicks that come too close together are ignored, so the guard is waited out before the
        // same box is clicked again.
        AppTests.waitOutClickGuard();
        row.findViewById(R.id.cart_select).performClick();
        // Ticking it again gives yen + price once more.
        assertEquals((yen + mine.getPrice()) + "日元", total.getText().toString());

        // the shop's last ticked line deleted leaves the totals and the checkout, shop and all
        for (View other : rows.subList(rows.size() - shop.getProducts().size(), rows.size() - 1)) {
            AppTests.waitOutClickGuard();
            other.findViewById(R.id.cart_select).performClick();
        }
        // Requests started by the ticks finish before the delete.
        settle();
        // The delete button sits beside the row, under the row's parent.
        AppTests.withText((View) row.getParent(), "删除").performClick();
        waitForTexts(list, R.id.cart_product_name, names.subList(0, names.size() - 1).toArray(new String[0]));
        assertEquals("0日元", total.getText().toString());
        assertEquals("结算(0)", checkout.getText().toString());
        // With its one ticked line gone, the shop also leaves the static selection.
        assertTrue(HomeCartFragment.selectedOrders.isEmpty());
        // The delete request finishes before the cart is read from the server.
        settle();
        for (ShopOrder order : serverCart()) {
            for (ProductEntity line : order.getProducts()) {
                // Lines are matched by cart id, which names the cart line itself.
                assertTrue(line.getCartId() != mine.getCartId());
            }
        }
    }

    /** Lets the app's requests finish and their answers reach the screen. */
    static void settle() {
        // The running count reaches zero once the OkHttp calls have finished, and callbacks posted
        // to the main thread run while the looper idles for 100 ms.
        AppTests.waitFor("the app's requests", () -> OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static List<ShopOrder> serverCart() {
        AppTests.Answer<ApiResponse<ResShopOrders>> cart = new AppTests.Answer<>();
        NiceLookApplication.getInstance().getApiAction().getShoporders("test", cart);
        // Read through the API, not the screen, so it shows what the server holds.
        return cart.ok().getData().getProducts();
    }

    static void waitForTexts(final View root, final int id, String... texts) {
        final List<String> expected = Arrays.asList(texts);
        try {
            // On timeout, the failure also shows what the screen held at that moment.
            AppTests.waitFor(expected.toString(), () -> texts(root, id).equals(expected));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", showing " + texts(root, id));
        }
    }

    static View parentOf(View root, String text) {
        return (View) AppTests.withText(root, text).getParent();
    }

    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // Every view that carries the id must be a TextView, or the cast fails.
        for (View v : views(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with all its children.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Depth-first, with each view before its children, so results follow layout order.
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static HomeActivity home() {
        // setup() runs the activity until it is visible, and the wait then covers the tab pages
        // that are added afterwards.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTests.waitFor("the tabs' pages", () -> home.findViewById(R.id.home_mine_top_view) != null);
        return home;
    }

    static String webUrl() {
        Intent next = AppTests.next();
        // Fails unless the next started activity is WebActivity, whose URL travels in the
        // KEY_BUNDLE_URL extra.
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("KEY_BUNDLE_URL");
    }
}
