/*
 * Attaches the four view fields of HomeUltimateShopFragment to views found by id in the layout
 * through ButterKnife, and clears them again on unbind.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;

public class HomeUltimateShopFragment$$ViewBinder<T extends HomeUltimateShopFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // layout, and castView fails if the view is not of the field's type. Both are reported
        // under that description.
        target.mCommonLoadingContainer = (CommonLoadingContainer) finder.castView((View) finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'"), R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mFindSectionView = (FindListSectionView) finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_section_view, "field 'mFindSectionView'"), R.id.home_find_live_section_view, "field 'mFindSectionView'");
        target.mListView = (AllowXObsevableLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_list_view, "field 'mListView'"), R.id.home_find_live_list_view, "field 'mListView'");
        target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from holding views after they are torn down.
        // Because of this, any async callback that touches these fields must check them for null
        // first.
        target.mCommonLoadingContainer = null;
        target.mFindSectionView = null;
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
    }
}
