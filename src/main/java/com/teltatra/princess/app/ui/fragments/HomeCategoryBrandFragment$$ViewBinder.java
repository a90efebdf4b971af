/*
 * Binds HomeCategoryBrandFragment's loading container and brand RecyclerView by resource id,
 * failing with the field name if either id is absent. Unbind nulls both fields, so late callbacks
 * in the fragment can see that the views are gone.
 */
package com.teltatra.princess.app.ui.fragments;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeCategoryBrandFragment$$ViewBinder<T extends HomeCategoryBrandFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCommonLoadingContainer = finder.castView(finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'"), R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.brandListView = finder.castView(finder.findRequiredView(source, R.id.category_brand_list, "field 'brandListView'"), R.id.category_brand_list, "field 'brandListView'");
  }

  @Override public void unbind(T target) {
    target.mCommonLoadingContainer = null;
    target.brandListView = null;
  }
}
