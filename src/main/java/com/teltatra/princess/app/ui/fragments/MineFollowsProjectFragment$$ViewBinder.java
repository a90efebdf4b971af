/*
 * Attaches the refresh layout, load-more list and loading container fields of
 * MineFollowsProjectFragment to views by id through ButterKnife, and clears them on unbind.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;

public class MineFollowsProjectFragment$$ViewBinder<T extends MineFollowsProjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type.
        target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mine_follows_projects_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.mine_follows_projects_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mListView = (LoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.mine_follows_projects_pla_list_view, "field 'mListView'"), R.id.mine_follows_projects_pla_list_view, "field 'mListView'");
        target.mCommonLoadingContainer = (CommonLoadingContainer) finder.castView((View) finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'"), R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing releases the views; code in the fragment that runs later must null-check these
        // fields.
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
        target.mCommonLoadingContainer = null;
    }
}
