/*
 * Wires each view field of ListOrdersActivity to its view in the layout. bind looks up every id in
 * the source with findRequiredView and casts the result to the field's type with castView. unbind
 * sets the same nine fields back to null. The string passed with each lookup names the field, so a
 * missing or mistyped view is reported against that field. ListOrdersActivity's network callbacks
 * check some of these fields for null, and null is the state unbind leaves behind.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class ListOrdersActivity$$ViewBinder<T extends ListOrdersActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up and casts each id in the order the fields are declared. Every lookup is required,
     * so a layout that lacks any of these nine ids stops binding at that id instead of leaving the
     * field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_mine_menu_waitforpay, "field 'viewTopay'");
        target.viewTopay = finder.castView(view, R.id.view_mine_menu_waitforpay, "field 'viewTopay'");
        view = finder.findRequiredView(source, R.id.view_mine_menu_waitfordeliver, "field 'viewTodeliver'");
        target.viewTodeliver = finder.castView(view, R.id.view_mine_menu_waitfordeliver, "field 'viewTodeliver'");
        view = finder.findRequiredView(source, R.id.view_mine_menu_waitforrecv, "field 'viewTorecv'");
        target.viewTorecv = finder.castView(view, R.id.view_mine_menu_waitforrecv, "field 'viewTorecv'");
        view = finder.findRequiredView(source, R.id.view_mine_menu_waitforcomment, "field 'viewTocomment'");
        target.viewTocomment = finder.castView(view, R.id.view_mine_menu_waitforcomment, "field 'viewTocomment'");
        view = finder.findRequiredView(source, R.id.view_mine_menu_all, "field 'viewToAll'");
        target.viewToAll = finder.castView(view, R.id.view_mine_menu_all, "field 'viewToAll'");
        view = finder.findRequiredView(source, R.id.mine_comments_root_container, "field 'mRootContainer'");
        target.mRootContainer = finder.castView(view, R.id.mine_comments_root_container, "field 'mRootContainer'");
        view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        view = finder.findRequiredView(source, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mine_comments_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mine_comments_list_view, "field 'mListView'");
    }

    /**
     * Clears exactly the fields that bind set. After this, the null checks in ListOrdersActivity's
     * reply handlers skip their UI work.
     */
    @Override public void unbind(T target) {
        target.viewTopay = null;
        target.viewTodeliver = null;
        target.viewTorecv = null;
        target.viewTocomment = null;
        target.viewToAll = null;
        target.mRootContainer = null;
        target.mCommonLoadingContainer = null;
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }

}
