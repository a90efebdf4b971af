/*
 * Attaches the loading container, followed-users list and refresh layout fields of
 * MineFollowsUsersFragment to views by id through ButterKnife, and nulls them on unbind.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;

public class MineFollowsUsersFragment$$ViewBinder<T extends MineFollowsUsersFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the id is missing or the view is
        // of another type.
        target.mCommonLoadingContainer = (CommonLoadingContainer) finder.castView((View) finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'"), R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mMineFollowsUsersListView = (LoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.mine_follows_users_list_view, "field 'mMineFollowsUsersListView'"), R.id.mine_follows_users_list_view, "field 'mMineFollowsUsersListView'");
        target.mMineFollowsUsersSwipeRefreshLayout = (XSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mine_follows_users_swipe_refresh_layout, "field 'mMineFollowsUsersSwipeRefreshLayout'"), R.id.mine_follows_users_swipe_refresh_layout, "field 'mMineFollowsUsersSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so later callbacks in the fragment must check them
        // before use.
        target.mCommonLoadingContainer = null;
        target.mMineFollowsUsersListView = null;
        target.mMineFollowsUsersSwipeRefreshLayout = null;
    }
}
