/*
 * Checks that the Mine grid's contact entry starts a web page under the base URL's h5 path, ending
 * with the id 2 description and the current token, with its own title and sharing turned off, and
 * that the WebActivity opened with that intent loads exactly that URL.
 */
package com.teltatra.princess.mine;

import android.content.Intent;
import android.webkit.WebView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.utils.TokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void contactOpensTheServicePageOfTheUrlList() {
        AppTests.loginMember();
        Intent page = MineTab.menu(AppTests.mineTab(), "联系阿美");
        String url = page.getStringExtra("KEY_BUNDLE_URL");
        assertTrue(url, url.startsWith(System.getProperty("princess.baseUrl") + "h5/")
                && url.endsWith("/Description.do?id=2&token=" + TokenHelper.getInstance().getToken()));
        assertEquals("联系小亿", page.getStringExtra("KEY_BUNDLE_TITLE"));
        // The default passed here is true, so the check only passes when the extra is present and
        // false.
        assertFalse(page.getBooleanExtra("KEY_BUNDLE_SHARE", true));
        WebActivity web = AppTests.start(WebActivity.class, page);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
