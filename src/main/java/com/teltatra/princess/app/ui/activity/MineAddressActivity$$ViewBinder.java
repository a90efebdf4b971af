/*
 * Wires the address list screen's four widgets into the activity's fields and clears them again:
 * the toolbar right button, the toolbar title, the swipeable address list and the add button. bind
 * finds each one by resource id in the source and casts it to the field's type, and unbind nulls
 * all four.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.swipe.SwipeMenuListView;

public class MineAddressActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.MineAddressActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so bind has to run after a layout containing both the toolbar ids
     * and the list screen ids is in place.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_primary_right_btn, "field 'mToolbarPrimaryRightBtn'");
        target.mToolbarPrimaryRightBtn = (TextView) finder.castView(view, R.id.toolbar_primary_right_btn, "field 'mToolbarPrimaryRightBtn'");
        view = (View) finder.findRequiredView(source, R.id.mine_address_swipe_list, "field 'mMineAddressSwipeList'");
        target.mMineAddressSwipeList = (SwipeMenuListView) finder.castView(view, R.id.mine_address_swipe_list, "field 'mMineAddressSwipeList'");
        view = (View) finder.findRequiredView(source, R.id.mine_address_add_button, "field 'mMineAddressAddButton'");
        target.mMineAddressAddButton = (Button) finder.castView(view, R.id.mine_address_add_button, "field 'mMineAddressAddButton'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_primary_title, "field 'mToolbarPrimaryTitle'");
        target.mToolbarPrimaryTitle = (TextView) finder.castView(view, R.id.toolbar_primary_title, "field 'mToolbarPrimaryTitle'");
    }

    /**
     * Clears exactly the four fields that bind set.
     */
    @Override public void unbind(T target) {
        target.mToolbarPrimaryRightBtn = null;
        target.mMineAddressSwipeList = null;
        target.mMineAddressAddButton = null;
        target.mToolbarPrimaryTitle = null;
    }
}
