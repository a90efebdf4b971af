package com.teltatra.princess.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResShopOrders;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.app.ui.activity.YFWLoginActivity;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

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
        UrlHelper.setUrls(null);
        OrderDetailActivity.integrationRate = 0;
        AppTests.deviceToken();
        HomeActivity home = home();
        AppTests.waitFor("global config", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !UrlHelper.getInstance().getUrl("联系小亿").isEmpty() && OrderDetailActivity.integrationRate != 0;
            }
        });
        assertTrue(UrlHelper.getInstance().getUrl("联系小亿").contains("Description.do?id=2&"));
        assertEquals(100, OrderDetailActivity.integrationRate);

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.double_click_exit)));
        assertFalse(home.isFinishing());
    }

    @Test
    public void feedShowsBannerSecKillsSubjectsAndProducts() {
        AppTests.deviceToken();
        HomeActivity home = home();
        final GridView grid = (GridView) home.findViewById(R.id.home_find_live_list_view);
        AppTests.waitFor("products", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > grid.getNumColumns();
            }
        });
        assertEquals(Arrays.asList("雪肌修护眼霜", "象印保温杯"), texts(home.findViewById(R.id.seckill_recycler), R.id.product_title));
        assertEquals(Arrays.asList("2980", "3500"), texts(home.findViewById(R.id.seckill_recycler), R.id.product_price));
        assertEquals(Arrays.asList("春季新品", "人气零食"), texts(home.findViewById(R.id.index_section_list), R.id.subject_name));

        views(home.findViewById(R.id.view_find_list_top_pager), R.id.home_find_live_recommend_show_image).get(0).performClick();
        assertTrue(webUrl(home).contains("Ztg.do?id=1"));

        grid.setSelection(grid.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<View> rows = views(grid, R.id.product_container);
        View last = rows.get(rows.size() - 1);
        assertEquals("雪肌修护眼霜", ((TextView) last.findViewById(R.id.product_title)).getText().toString());
        assertEquals("3800", ((TextView) last.findViewById(R.id.product_price)).getText().toString());
        last.performClick();
        assertTrue(webUrl(home).contains("Product.do?id=12"));
    }

    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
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
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static String webUrl(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("KEY_BUNDLE_URL");
    }
}
