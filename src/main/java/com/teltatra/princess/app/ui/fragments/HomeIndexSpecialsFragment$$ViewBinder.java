/*
 * Binds four views of HomeIndexSpecialsFragment's layout, namely the loading container, the
 * section view, the list and the swipe-refresh layout, to its fields by resource id. On unbind it
 * sets them back to null.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeIndexSpecialsFragment$$ViewBinder<T extends HomeIndexSpecialsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is missing. castView then
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        view = finder.findRequiredView(source, R.id.home_find_live_section_view, "field 'mFindSectionView'");
        target.mFindSectionView = finder.castView(view, R.id.home_find_live_section_view, "field 'mFindSectionView'");
        view = finder.findRequiredView(source, R.id.home_find_live_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.home_find_live_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's null checks in loadAlbums and its callbacks see
        // that the views were unbound.
        target.mCommonLoadingContainer = null;
        target.mFindSectionView = null;
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
    }
}
