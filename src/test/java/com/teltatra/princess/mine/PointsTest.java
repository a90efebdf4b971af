/*
 * Logs in a member, reads that member's points balance straight from the API, then checks that the
 * Mine tab header and the points page both show that balance and its cash value. The cash value is
 * the balance divided by 100 and rounded. The expected texts are built from whatever the server
 * returns, not from a fixed number.
 */
package com.teltatra.princess.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResUserIntegration;
import com.teltatra.princess.app.ui.activity.MinePointsActivity;
import com.teltatra.princess.model.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void theUserAndTheirPointsWithTheirCashValueShowInTheMineHeaderAndOnThePointsPage() {
        UserEntity user = AppTests.loginMember();
        // the balance the server gives; the seed rate is 100 points a yen
        AppTests.Answer<ApiResponse<ResUserIntegration>> record = new AppTests.Answer<>();
        NiceLookApplication.getInstance().getApiAction().getUserIntegrationRecord("test", record);
        // The balance is read before the Mine tab opens, so the expected strings come from the
        // same figure the screens will load.
        final int points = record.ok().getData().getIntegration();
        // Rounds to the nearest yen: 1050 points give 10.5, which rounds to 11; 1049 points give
        // 10.49, which rounds to 10.
        int yen = Math.round(points / 100f);
        Activity home = AppTests.mineTab();
        final TextView header = (TextView) home.findViewById(R.id.view_mine_top_point);
        // A zero balance shows a prompt instead of the points-and-yen sentence, so the expected
        // text has to cover both cases.
        final String expected = points == 0 ? "0积分，下单可以获取积分抵现哦" : points + "积分，可抵" + yen + "日元现金";
        // The header fills in asynchronously, so this polls until the text matches instead of
        // asserting at once.
        AppTests.waitFor("the points", () -> header.getText().toString().equals(expected));
        assertEquals(user.getNickName(), AppTests.text(home, R.id.view_mine_top_name));
        // A logged-in member no longer sees the login entry in the header.
        assertEquals(View.GONE, home.findViewById(R.id.view_mine_top_login).getVisibility());

        header.performClick();
        MinePointsActivity page = AppTests.follow(MinePointsActivity.class);
        final ListView list = (ListView) page.findViewById(R.id.mine_points_list_view);
        final TextView balance = (TextView) page.findViewById(R.id.point_num_text);
        // Waits until the records include the sign-up reward and the balance equals the API
        // figure, since both load on their own.
        AppTests.waitFor("the records and balance", () -> AppTests.texts(list).contains("注册奖励") && balance.getText().toString().equals(String.valueOf(points)));
        // The sign-up reward row ends with its amount, 1000.
        assertTrue(AppTests.texts(AppTests.row(list, "注册奖励")).endsWith("1000\n"));
        assertEquals("可抵现金" + yen + "日元", AppTests.text(page, R.id.invite_content_text));
    }
}
