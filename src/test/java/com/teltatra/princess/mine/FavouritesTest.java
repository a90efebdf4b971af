/*
 * Opens four entries of the Mine grid in turn, the favourite products, liked brands, followed
 * shops and reviews, and checks the first row of each. For the products it also checks the price
 * text and that a tap opens the web page of product 12. Each screen is read through MineTab.rows,
 * which waits for enough rows plus the load-more footer and for all of them to be laid out.
 */
package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.FavActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesBrandsShopsAndReviewsShowTheUsersOwn() {
        AppTests.loginMember();
        Activity home = AppTests.mineTab();

        FavActivity products = open(home, "收藏的商品");
        // Two rows are awaited before the first is read.
        View first = MineTab.rows(products, 2).getChildAt(0);
        assertEquals("雪肌修护眼霜", AppTests.text(first, R.id.item_name));
        assertEquals("3800日元", AppTests.text(first, R.id.item_right));
        first.findViewById(R.id.item_container).performClick();
        Intent web = AppTests.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY_BUNDLE_URL").contains("Product.do?id=12"));

        // Brands and followed shops only need one row each.
        assertEquals("樱花堂", AppTests.text(MineTab.rows(open(home, "喜欢的品牌"), 1).getChildAt(0), R.id.item_name));
        assertEquals("京都食品馆", AppTests.text(MineTab.rows(open(home, "我的关注"), 1).getChildAt(0), R.id.item_name));
        // The seed review comes first; the order tests may have added others after it.
        View review = MineTab.rows(open(home, "点评分享"), 1).getChildAt(0);
        assertEquals("宇治抹茶饼干", AppTests.text(review, R.id.item_name));
        assertEquals("抹茶味很浓，好吃！", AppTests.text(review, R.id.item_desc));
    }

    private static FavActivity open(Activity home, String label) {
        return AppTests.start(FavActivity.class, MineTab.menu(home, label));
    }
}
