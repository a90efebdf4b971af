package com.teltatra.princess.library.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one row's swipe menu, filled in by a SwipeMenuCreator.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
