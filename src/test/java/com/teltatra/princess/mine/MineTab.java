package com.teltatra.princess.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.SettingActivity;

import static org.junit.Assert.fail;

/** The Mine tab's menu grid, the settings list and the Mine screens' lists. */
final class MineTab {

    private MineTab() {
    }

    /** Clicks the grid entry with this label and returns the intent it started. */
    static Intent menu(Activity home, String label) {
        GridView grid = (GridView) home.findViewById(R.id.view_mine_menu_grid_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (label.equals(AppTests.text(cell, R.id.item_home_mine_menu_content))) {
                AppTests.waitOutClickGuard();
                cell.findViewById(R.id.item_home_mine_menu_container).performClick();
                return AppTests.next();
            }
        }
        fail("no menu entry " + label);
        return null;
    }

    /** Settings, from the Mine grid. */
    static SettingActivity settings(Activity home) {
        final SettingActivity settings = AppTests.start(SettingActivity.class, menu(home, "我的设置"));
        AppTests.waitFor("the settings list", () -> ((ListView) settings.findViewById(R.id.setting_list_view)).getChildCount() > 5);
        return settings;
    }

    /** Clicks the settings entry with this label. */
    static void setting(SettingActivity settings, String label) {
        ListView list = (ListView) settings.findViewById(R.id.setting_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (label.equals(AppTests.text(list.getChildAt(i), R.id.item_setting_content))) {
                AppTests.waitOutClickGuard();
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                AppTests.idle(100);
                return;
            }
        }
        fail("no settings entry " + label);
    }

    /** Waits until the screen's list (with its load-more footer) shows count rows, and returns it. */
    static ListView rows(Activity activity, final int count) {
        final ListView list = (ListView) activity.findViewById(R.id.mine_comments_list_view);
        AppTests.waitFor(count + " rows", () -> list.getCount() >= count + list.getFooterViewsCount() && list.getChildCount() == list.getCount());
        return list;
    }
}
