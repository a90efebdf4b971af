/*
 * ButterKnife binder for HomeUltimateLocalFragment. It resolves the recycler view, the
 * pull-to-refresh SpringView, the loading container and the toolbar title and container from the
 * fragment's layout and stores them in the fragment's fields. unbind sets those five fields back
 * to null, which the fragment's null checks in requestData rely on to notice that the view is
 * gone.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeUltimateLocalFragment$$ViewBinder<T extends com.teltatra.princess.app.ui.fragments.HomeUltimateLocalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails immediately, naming the field, when the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'mContentRecyclerView'");
    target.mContentRecyclerView = finder.castView(view, R.id.rv_content, "field 'mContentRecyclerView'");
    view = finder.findRequiredView(source, R.id.spring_view, "field 'mSpringView'");
    target.mSpringView = finder.castView(view, R.id.spring_view, "field 'mSpringView'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.toolbar_primary_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_primary_title, "field 'mTitle'");
    // The toolbar container is bound even though the fragment hides it in initView, so the layout
    // must still contain it.
    view = finder.findRequiredView(source, R.id.toolbar_primary_container, "field 'toolBarContainer'");
    target.toolBarContainer = finder.castView(view, R.id.toolbar_primary_container, "field 'toolBarContainer'");
  }

  /**
   * Nulling mSpringView and mContentRecyclerView here causes later requestData calls to return
   * early.
   */
  @Override
  public void unbind(T target) {
    target.mContentRecyclerView = null;
    target.mSpringView = null;
    target.mCommonLoadingContainer = null;
    target.mTitle = null;
    target.toolBarContainer = null;
  }
}
