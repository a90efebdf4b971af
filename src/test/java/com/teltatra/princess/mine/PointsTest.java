package com.teltatra.princess.mine;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.MinePointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void pointsAndTheirCashValueShowInTheMineHeaderAndOnThePointsPage() {
        AppTests.loginMember();
        Activity home = MineTab.open();
        final TextView header = (TextView) home.findViewById(R.id.view_mine_top_point);
        AppTests.waitFor("the points", () -> header.getText().toString().contains("积分"));
        // the balance the server gave; the seed rate is 100 points a yen
        String shown = header.getText().toString();
        final int points = Integer.parseInt(shown.substring(0, shown.indexOf("积分")));
        int yen = Math.round(points / 100f);
        assertEquals(points == 0 ? "0积分，下单可以获取积分抵现哦" : points + "积分，可抵" + yen + "日元现金", header.getText().toString());

        header.performClick();
        MinePointsActivity page = MineTab.start(MinePointsActivity.class, Screens.next(home));
        final ListView list = (ListView) page.findViewById(R.id.mine_points_list_view);
        final TextView balance = (TextView) page.findViewById(R.id.point_num_text);
        AppTests.waitFor("the records and balance", () -> Screens.texts(list).contains("注册奖励") && balance.getText().toString().equals(String.valueOf(points)));
        assertTrue(Screens.texts(Screens.row(list, "注册奖励")).endsWith("1000\n"));
        assertEquals("可抵现金" + yen + "日元", ((TextView) page.findViewById(R.id.invite_content_text)).getText().toString());
    }
}
