/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenu (SwipeRecyclerView is not served; own
 * code): the items of one side's menu of a row, in the order added.
 */
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
