/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener (SwipeRecyclerView is
 * not served; own code): told which menu item of which row was tapped. direction is
 * SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION (the menu's side).
 */
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
