package com.teltatra.princess.w1tmp;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class W1TmpChainTest {
    @Test
    public void chain() throws Exception {
        Field f = server.Server.class.getDeclaredField("verbose");
        f.setAccessible(true);
        f.set(TestNiceLookApplication.server, true);
        AppTests.loginMember();
        Robolectric.buildActivity(HomeActivity.class).setup();
        final long end = System.currentTimeMillis() + 8000;
        AppTests.waitFor("time", () -> System.currentTimeMillis() > end);
    }
}
