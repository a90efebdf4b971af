package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.FavActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesBrandsShopsAndReviewsShowTheUsersOwn() {
        AppTests.loginMember();
        Activity home = MineTab.open();

        FavActivity products = list(home, "收藏的商品", 2);
        TextView name = (TextView) row(products).findViewById(R.id.item_name);
        assertEquals("雪肌修护眼霜", name.getText().toString());
        assertEquals("3800日元", ((TextView) row(products).findViewById(R.id.item_right)).getText().toString());
        row(products).findViewById(R.id.item_container).performClick();
        Intent web = shadowOf(products).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY_BUNDLE_URL").contains("Product.do?id=12"));

        assertEquals("樱花堂", text(list(home, "喜欢的品牌", 1)));
        assertEquals("京都食品馆", text(list(home, "我的关注", 1)));
        FavActivity reviews = list(home, "点评分享", 1);
        assertEquals("宇治抹茶饼干", text(reviews));
        assertEquals("抹茶味很浓，好吃！", ((TextView) row(reviews).findViewById(R.id.item_desc)).getText().toString());
    }

    private static FavActivity list(Activity home, String label, final int count) {
        for (int i = 0; i < 25; i++) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        final FavActivity fav = MineTab.start(FavActivity.class, MineTab.menu(home, label));
        AppTests.waitFor(label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = list(fav);
                return list.getCount() - list.getFooterViewsCount() == count && list.getChildCount() >= count;
            }
        });
        return fav;
    }

    private static ListView list(Activity fav) {
        return (ListView) fav.findViewById(R.id.mine_comments_list_view);
    }

    private static android.view.View row(Activity fav) {
        return list(fav).getChildAt(0);
    }

    private static String text(Activity fav) {
        return ((TextView) row(fav).findViewById(R.id.item_name)).getText().toString();
    }
}
