/*
 * Opens the push message history from the Mine tab's top button and checks the second message's
 * title. Tapping that message must start the web screen on its business page, with sharing turned
 * off.
 */
package com.teltatra.princess.mine;

import android.content.Intent;
import android.view.View;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.PushMessageActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @Test
    public void historyListsTheMessagesAndOpensOne() {
        AppTests.loginMember();
        AppTests.mineTab().findViewById(R.id.view_mine_top_setting).performClick();
        PushMessageActivity messages = AppTests.follow(PushMessageActivity.class);

        // Child index 1 is the second row laid out in the list.
        View second = MineTab.rows(messages, 2).getChildAt(1);
        assertEquals("京都食品馆满减活动", AppTests.text(second, R.id.item_name));
        second.findViewById(R.id.item_container).performClick();
        Intent web = AppTests.next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the URL is checked, so it holds whatever server host the test uses.
        assertTrue(web.getStringExtra("KEY_BUNDLE_URL").endsWith("/h5/Business.do?id=2"));
        // The default of true makes this fail when the extra is missing, so the extra must be
        // present and false.
        assertFalse(web.getBooleanExtra("KEY_BUNDLE_SHARE", true));
    }
}
