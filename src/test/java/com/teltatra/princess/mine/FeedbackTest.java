/*
 * Sends feedback from the settings screen. An empty message is refused with a toast; any text is
 * sent, counted by the test server and closes the screen with the success toast. The
 * test-environment keyword is also sent, and in addition it stores inner_dev as the environment,
 * makes Env report it and clears the token.
 */
package com.teltatra.princess.mine;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.FeedbackActivity;
import com.teltatra.princess.app.ui.activity.SettingActivity;
import com.teltatra.princess.utils.Env;
import com.teltatra.princess.utils.TokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSent() {
        FeedbackActivity feedback = open();
        // The server is reached through a static field, so its count may include calls made
        // earlier; the check below compares with this starting figure.
        int calls = TestNiceLookApplication.server.calls("submitFeedback");
        feedback.findViewById(R.id.comment_commit_btn).performClick();
        // Running the main looper lets the refusal toast be posted before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请填写反馈内容"));

        send(feedback, "包装很用心，希望多上抹茶点心");
        assertEquals(calls + 1, TestNiceLookApplication.server.calls("submitFeedback"));
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.tips_feedback_success)));
    }

    @Test
    public void testEnvironmentWordSwitchesAndIsStillSent() {
        FeedbackActivity feedback = open();
        // Besides being sent like any text, this keyword changes the stored environment and logs
        // the user out.
        send(feedback, "##开启测试环境##");
        assertEquals("inner_dev", feedback.getSharedPreferences("SHARED_PREFS_NAME", Context.MODE_PRIVATE)
                .getString("ENV_CONFIG_KEY", null));
        assertTrue(Env.isInnerDev());
        assertNull(TokenHelper.getInstance().getToken());
        assertTrue(ShadowToast.showedToast("开启测试环境成功,请杀掉应用重新进入"));
    }

    private static FeedbackActivity open() {
        AppTests.loginMember();
        SettingActivity settings = MineTab.settings(AppTests.mineTab());
        MineTab.setting(settings, settings.getString(R.string.setting_feedback));
        return AppTests.follow(FeedbackActivity.class);
    }

    /** Types the text, sends it and waits until the server has it and the screen closes. */
    private static void send(final FeedbackActivity feedback, final String text) {
        ((EditText) feedback.findViewById(R.id.comment_edit_btn)).setText(text);
        // The guard is waited out so the click is not taken as a repeat of an earlier one.
        AppTests.waitOutClickGuard();
        feedback.findViewById(R.id.comment_commit_btn).performClick();
        AppTests.waitFor("the feedback sent", feedback::isFinishing);
        assertEquals(text, TestNiceLookApplication.server.lastFeedback());
    }
}
