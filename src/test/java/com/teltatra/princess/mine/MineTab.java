package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.HomeActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab as a user reaches it: the home screen, then the Mine radio button. */
final class MineTab {

    private MineTab() {
    }

    static Activity open() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        // the menus ignore a click within a second of the previous one
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        return home;
    }

    /** Clicks the grid entry with this label and returns the intent it started. */
    static Intent menu(Activity home, String label) {
        GridView grid = (GridView) home.findViewById(R.id.view_mine_menu_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(((TextView) cell.findViewById(R.id.item_home_mine_menu_content)).getText().toString())) {
                cell.findViewById(R.id.item_home_mine_menu_container).performClick();
                Intent next = shadowOf(home).getNextStartedActivity();
                assertNotNull(label + " opened nothing", next);
                return next;
            }
        }
        fail("no menu entry " + label);
        return null;
    }

    /** Builds the activity an intent names. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getName() + " but got " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
