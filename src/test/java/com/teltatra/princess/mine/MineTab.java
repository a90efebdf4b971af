package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.HomeActivity;
import com.teltatra.princess.app.ui.activity.SettingActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab as a user reaches it (the home screen, then the Mine radio button), and its lists. */
final class MineTab {

    private MineTab() {
    }

    static Activity open() {
        final Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_mine).performClick();
        AppTests.waitFor("the Mine tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) home.findViewById(R.id.view_mine_menu_grid_view);
                return grid != null && grid.isShown() && grid.getChildCount() == 9;
            }
        });
        return home;
    }

    /** The menus ignore a click within a second (of real time) of the previous one. */
    static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the grid entry with this label and returns the intent it started. */
    static Intent menu(Activity home, String label) {
        GridView grid = (GridView) home.findViewById(R.id.view_mine_menu_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(text(cell, R.id.item_home_mine_menu_content))) {
                pause();
                cell.findViewById(R.id.item_home_mine_menu_container).performClick();
                return next(home);
            }
        }
        fail("no menu entry " + label);
        return null;
    }

    /** Settings, from the Mine grid. */
    static SettingActivity settings(Activity home) {
        final SettingActivity settings = start(SettingActivity.class, menu(home, "我的设置"));
        AppTests.waitFor("the settings list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ListView) settings.findViewById(R.id.setting_list_view)).getChildCount() > 5;
            }
        });
        return settings;
    }

    /** Clicks the settings entry with this label. */
    static void setting(SettingActivity settings, String label) {
        ListView list = (ListView) settings.findViewById(R.id.setting_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(text(list.getChildAt(i), R.id.item_setting_content))) {
                pause();
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                return;
            }
        }
        fail("no settings entry " + label);
    }

    static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing", next);
        return next;
    }

    /** Builds the activity an intent names. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getName() + " but got " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen's list (with its load-more footer) shows count rows, and returns it. */
    static ListView rows(Activity activity, final int count) {
        final ListView list = (ListView) activity.findViewById(R.id.mine_comments_list_view);
        AppTests.waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() >= count + list.getFooterViewsCount() && list.getChildCount() == list.getCount();
            }
        });
        return list;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
