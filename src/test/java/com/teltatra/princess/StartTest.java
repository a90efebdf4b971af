/*
 * Checks three launch paths of the splash screen: fetching the token and opening home once,
 * opening home once through the skip button, and closing with a toast when getting the token
 * fails. Each "once" check advances the app clock past any pending timer, then looks for a second
 * started activity.
 */
package com.teltatra.princess;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchGetsTokenFromServerAndOpensHome() {
        // leaving and coming back during the wait starts nothing twice
        Robolectric.buildActivity(SplashActivity.class).setup().pause().resume();
        Intent next = AppTests.next();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(TokenHelper.getInstance().getToken());
        // Runs the app clock on for four seconds so that any leftover timer fires.
        // getNextStartedActivity removes each entry it returns, so null means home was not started
        // a second time.
        AppTests.idle(4000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void skipOpensHomeOnceAndStopsTheTimer() {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip button is clicked only once it is shown.
        AppTests.waitFor("the skip", () -> splash.findViewById(R.id.skip).isShown());
        splash.findViewById(R.id.skip).performClick();
        assertEquals(HomeActivity.class.getName(), AppTests.next().getComponent().getClassName());
        // After the skip, the splash countdown must not open home again.
        AppTests.idle(4000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void secondTokenFailureShowsToastAndCloses() {
        // Overwrites the ANDROID_ID that TestNiceLookApplication.onCreate stored, before the
        // splash screen asks for a device token with it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // isFinishing turns true once the splash calls finish, which is expected after the token
        // request fails.
        AppTests.waitFor("splash to close", splash::isFinishing);
        assertTrue(ShadowToast.showedToast(splash.getString(R.string.tips_token_get_failed)));
    }
}
