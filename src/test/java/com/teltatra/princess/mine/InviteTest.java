/*
 * Checks that the invite screen shows the member's code and shares it through ShareSDK. The
 * ShareSDK class used here has resetAnswers, setAnswer and getLastShareParams, so the test sets
 * each platform's reply. With no answer set, a share fails with a toast; with a completed answer,
 * the shared text carries the code. The "more" link opens the id 3 description page.
 */
package com.teltatra.princess.mine;

import android.content.Intent;
import android.os.Looper;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.MineInviteActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void invitationSharesTheCodeOnlyWhenTheAppAllowsIt() {
        // Answers are cleared at the start and again at the end, so answers set here do not carry
        // into other tests.
        ShareSDK.resetAnswers();
        AppTests.loginMember();
        MineInviteActivity invite = AppTests.start(MineInviteActivity.class, MineTab.menu(AppTests.mineTab(), "邀请好友入会"));
        assertEquals("INV1001", AppTests.text(invite, R.id.invite_code_text));

        invite.findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No answer was set for this platform, so the share fails with the NOT_AUTHORISED reason
        // in the toast.
        assertEquals("分享失败: " + ShareSDK.NOT_AUTHORISED, ShadowToast.getTextOfLatestToast());

        // Only WechatMoments is told to complete, so only the share_wechat_circle button succeeds.
        ShareSDK.setAnswer("WechatMoments", ShareSDK.ANSWER_COMPLETE, "t", "u");
        invite.findViewById(R.id.share_wechat_circle).performClick();
        Platform.ShareParams shared = ShareSDK.getLastShareParams();
        assertTrue(shared.getText().contains("我的邀请码是：INV1001"));
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.teltatra.princess", shared.getUrl());
        assertEquals("http://app.example/assets/img/ttl.png", shared.getImageUrl());

        assertEquals("更多", AppTests.text(invite, R.id.invite_more_text));
        invite.findViewById(R.id.invite_more_text).performClick();
        Intent rules = AppTests.next();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("KEY_BUNDLE_URL").contains("Description.do?id=3&token="));
        ShareSDK.resetAnswers();
    }
}
