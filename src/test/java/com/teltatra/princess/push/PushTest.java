/*
 * Checks the JPush integration under Robolectric through the SDK's own entry points. The first
 * test turns on logging and idles the main looper so the registration callback is logged under the
 * tag JPush. It then opens a notification while the activity manager reports a running task, and
 * follows the started WebActivity to the URL it loads. The second test opens a notification with
 * no app task, which leaves the extras JSON in an ACache entry. Starting the splash and following
 * it to home consumes that entry and starts WebActivity with the URL.
 */
package com.teltatra.princess.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.SplashActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.utils.ACache;
import com.teltatra.princess.library.utils.TLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JPush receiver logs the registration id and opens a tapped notification's page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The Robolectric application, shared by both tests as the context for JPush, the activity
     * manager and the cache.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registrationLoggedAndOpenedNotificationOpensPageWhileAppRuns() {
        TLog.enableLog(); // as in the inner-dev build; the product build logs nothing
        // Idling runs the queued registration work on the main looper, so its log line exists
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("接收Registration Id : " + JPushInterface.getRegistrationID(app)));

        // A single app task makes the app look running to the receiver; the second test leaves the
        // list empty and so takes the cached path.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
        String url = ApiConstants.getAPIH5Prefix() + "Product.do?id=1";
        JPushInterface.openNotification(app, 7, "新品上架", "{\"url\":\"" + url + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = AppTests.next();
        assertEquals("新品上架", next.getStringExtra("KEY_BUNDLE_TITLE"));
        // The default of true means this assertion fails unless the extra is present and set to
        // false.
        assertFalse(next.getBooleanExtra("KEY_BUNDLE_SHARE", true));
        Activity web = AppTests.start(WebActivity.class, next);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void openedNotificationWhenAppNotRunningOpensThePageFromHome() {
        String extras = "{\"url\":\"" + ApiConstants.getAPIH5Prefix() + "Product.do?id=2\"}";
        JPushInterface.openNotification(app, 8, "限时秒杀", extras);
        shadowOf(Looper.getMainLooper()).idle();
        // Read under the same cache name and key the receiver writes to; the extras JSON is stored
        // exactly as sent.
        final ACache cache = ACache.get(app, "JPUSH_CONTENT_CACHE_NAME");
        assertEquals(extras, cache.getAsString("JPUSH_CONTENT_CACHE_KEY"));
        AppTests.start(SplashActivity.class, AppTests.next());
        AppTests.follow(HomeActivity.class);
        // The entry is gone once home has started, so the cached page is opened only once.
        assertNull(cache.getAsString("JPUSH_CONTENT_CACHE_KEY"));
        Intent next = AppTests.next();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiConstants.getAPIH5Prefix() + "Product.do?id=2", next.getStringExtra("KEY_BUNDLE_URL"));
        assertFalse(next.getBooleanExtra("KEY_BUNDLE_SHARE", true));
    }

    /**
     * Searches every log item under the tag JPush for the text as a substring, so surrounding
     * words in the message do not matter; with no items it returns false.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
