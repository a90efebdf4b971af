/*
 * Opens WebActivity on brand 1's H5 URL and checks that it loads with the device token and keeps
 * the cart icon hidden. It then takes a Product.do link from the served brand HTML and hands it to
 * the WebView client as a tap would. The client must load that link itself and show the cart. The
 * product page's title, split on "|" into title, text and image URL, is passed to the chrome
 * client. The share popup's WeChat button must then share those three parts and the product URL
 * without its token, and toast the refusal. Last, the cart icon must start HomeActivity with
 * CLEAR_TOP, and HomeActivity must open on the cart tab.
 */
package com.teltatra.princess.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An H5 page in WebActivity, its share data from the page title, sharing and the cart icon. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void brandPageToProductSharesWithoutTokenAndCartOpensCartTab() throws Exception {
        // ShareSDK keeps answers, platforms and the last share params in static fields that
        // outlive a single test. Resetting first makes getLastShareParams reflect only this test's
        // share and keeps an earlier answer from turning the refusal into a success.
        ShareSDK.resetAnswers();
        String token = AppTests.deviceToken();
        String brandUrl = ApiConstants.getBrandUrl(1);
        Activity web = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("KEY_BUNDLE_URL", brandUrl).putExtra("KEY_BUNDLE_TITLE", "樱花堂")).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        View cart = web.findViewById(R.id.toolbar_primary_lrib);
        assertEquals(brandUrl, shadowOf(webView).getLastLoadedUrl());
        // Ties the loaded URL to this device's token, which the share step later strips.
        assertTrue(brandUrl.contains("token=" + token));
        assertEquals(View.GONE, cart.getVisibility());

        // The user taps a product on the brand page: the WebView asks the client, which loads it.
        Matcher link = Pattern.compile("href=\"([^\"]*Product\\.do\\?[^\"]*)\"").matcher(AppTests.get(brandUrl));
        assertTrue(link.find());
        // HTML attribute values escape & as &amp;, so undoing it gives the URL a tap would
        // request. For example, "Product.do?id=3&amp;token=x" becomes "Product.do?id=3&token=x".
        String productUrl = link.group(1).replace("&amp;", "&");
        // A true result means the client handled the URL itself, here by loading it into the same
        // WebView. That is why the last loaded URL changes to the product.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, productUrl));
        assertEquals(productUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, cart.getVisibility());

        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(AppTests.get(productUrl));
        assertTrue(title.find());
        // split takes a regex, so "|" is escaped; unescaped, it would split between every
        // character. A title "a|b|c" gives parts a, b, c; fewer than three parts make parts[2]
        // throw.
        String[] parts = title.group(1).replace("&amp;", "&").split("\\|");
        // The same unescaped title goes to onReceivedTitle, as the WebView would report it, so the
        // activity's own parsing is compared with this split.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1).replace("&amp;", "&"));

        web.findViewById(R.id.toolbar_primary_rib).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_wechat).performClick();
        Platform.ShareParams shared = ShareSDK.getLastShareParams();
        // The shared link must equal the product URL with exactly its "&token=…" pair removed.
        assertEquals(productUrl.replace("&token=" + token, ""), shared.getUrl());
        assertEquals(parts[0], shared.getTitle());
        assertEquals(parts[1], shared.getText());
        assertEquals(parts[2], shared.getImageUrl());
        // No WeChat sign-in on this device: the stand-in refuses and the page says so.
        assertTrue(ShadowToast.showedToast("分享失败: " + ShareSDK.NOT_AUTHORISED));

        cart.performClick();
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flag is tested with a bitwise and, so other flags may be set as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Activity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The intent is replayed into a fresh HomeActivity, which must select home_cart from that
        // intent alone.
        assertEquals(R.id.home_cart, ((RadioGroup) homeActivity.findViewById(R.id.home_tab_group)).getCheckedRadioButtonId());
    }
}
