/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.Closeable (SwipeRecyclerView 1.0.x is not served;
 * own code): the swiped row handed to OnSwipeMenuItemClickListener, which can close its open menu.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
