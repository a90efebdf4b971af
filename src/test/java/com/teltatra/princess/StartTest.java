package com.teltatra.princess;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.SplashActivity;
import com.teltatra.princess.utils.TokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchGetsTokenFromServerAndOpensHome() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNextActivity(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(TokenHelper.getInstance().getToken());
    }

    @Test
    public void secondTokenFailureShowsToastAndCloses() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTests.waitFor("splash to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });
        assertTrue(ShadowToast.showedToast(splash.getString(R.string.tips_token_get_failed)));
    }

    static Intent waitForNextActivity(final Activity activity) {
        final Intent[] next = new Intent[1];
        AppTests.waitFor("the next activity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }
}
