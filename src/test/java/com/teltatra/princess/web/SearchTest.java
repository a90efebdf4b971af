/*
 * Drives the search screen under Robolectric and checks its keyword tags and its search paths. It
 * waits until the tag layout has children, then checks the tags' joined texts against the keyWords
 * value the keywords API returns for the device token. It also checks how many tags start
 * selected. A tap on the second tag and a tap on the search button with typed text must each start
 * WebActivity with the SearchProduct.do URL carrying the token and the key. The second intent is
 * then replayed into a real WebActivity to check the loaded URL, the toolbar title and the hidden
 * right icon.
 */
package com.teltatra.princess.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.app.ui.activity.SearchActivity;
import com.teltatra.princess.app.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot keywords from the server as tags; a tag or the search button opens the results page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void keywordTagsAndSearchButtonOpenResultsPage() throws Exception {
        String token = AppTests.deviceToken();
        final Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final ViewGroup tags = (ViewGroup) search.findViewById(R.id.id_flowlayout);
        // The tags are polled rather than read at once. With zero children, keywords would stay
        // empty and selected 0, failing the range check below.
        AppTests.waitFor("the keyword tags", () -> tags.getChildCount() > 0);
        String keywords = "";
        int selected = 0;
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Texts are joined with ";" and no leading separator, so tags "a", "b", "c" give
            // "a;b;c". That string must appear verbatim as the served keyWords value, so tag order
            // and count must match the server string.
            keywords += (i > 0 ? ";" : "") + ((TextView) tags.getChildAt(i)).getText();
            selected += tags.getChildAt(i).isSelected() ? 1 : 0;
        }
        String served = AppTests.get(ApiConstants.getKeyWords() + "?token=" + token);
        assertTrue(served, served.contains("\"keyWords\":\"" + keywords + "\""));
        // The upper bound uses integer division. With 7 tags, 7/3+1 = 3, so 1 to 3 selected tags
        // pass; with 2 tags, 2/3+1 = 1, so exactly one must be selected.
        assertTrue(selected >= 1 && selected <= tags.getChildCount() / 3 + 1);

        // Index 1 needs at least two tags; with one tag, getChildAt(1) is null and performClick
        // throws.
        View tag = tags.getChildAt(1);
        tag.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The expected key is the tag's raw text, appended without URL encoding, so the screen
        // must build the URL the same way.
        assertEquals(ApiConstants.getAPIH5Prefix() + "SearchProduct.do?token=" + token + "&searchKey=" + ((TextView) tag).getText(),
                page.getStringExtra("KEY_BUNDLE_URL"));

        ((EditText) search.findViewById(R.id.et_search)).setText("抹茶");
        search.findViewById(R.id.tv_search).performClick();
        // The tag's intent was already taken from the queue above, so this is the one the search
        // button started.
        page = shadowOf(search).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals(ApiConstants.getAPIH5Prefix() + "SearchProduct.do?token=" + token + "&searchKey=抹茶",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("搜索:抹茶", ((TextView) web.findViewById(R.id.toolbar_primary_title)).getText().toString());
        // The right toolbar view must be INVISIBLE (still taking space), not GONE, on a search
        // page.
        assertEquals(View.INVISIBLE, web.findViewById(R.id.toolbar_primary_rib).getVisibility());
    }
}
