/*
 * Binds four views of HomeIndexNewFragment's layout to its fields by resource id, and clears the
 * same four fields again on unbind.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeIndexNewFragment$$ViewBinder<T extends HomeIndexNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails instead of returning null when the id is missing
        // from the layout. The quoted field text is the name used in that error message.
        view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        view = finder.findRequiredView(source, R.id.home_find_live_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.home_find_live_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_titleBar, "field 'llTitleBar'");
        target.llTitleBar = finder.castView(view, R.id.ll_titleBar, "field 'llTitleBar'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after unbind is what lets the fragment's "mListView == null" checks
        // see that its views are gone.
        target.mCommonLoadingContainer = null;
        target.mListView = null;
        target.llTitleBar = null;
        target.etSearch = null;
    }
}
