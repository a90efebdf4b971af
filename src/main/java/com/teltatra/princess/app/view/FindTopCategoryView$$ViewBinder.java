/*
 * Binds the icon image and the name text of a FindTopCategoryView to their fields by resource id,
 * and unbind sets both back to null. FindTopCategoryView.initView starts bind right after
 * inflating the tile's layout into itself.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FindTopCategoryView$$ViewBinder<T extends FindTopCategoryView> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type throws with the quoted field name.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_find_top_category_grid_icon, "field 'mItemHomeFindTopCategoryGridIcon'");
    target.mItemHomeFindTopCategoryGridIcon = finder.castView(view, R.id.item_home_find_top_category_grid_icon, "field 'mItemHomeFindTopCategoryGridIcon'");
    view = finder.findRequiredView(source, R.id.item_home_find_top_category_grid_name, "field 'mItemHomeFindTopCategoryGridName'");
    target.mItemHomeFindTopCategoryGridName = finder.castView(view, R.id.item_home_find_top_category_grid_name, "field 'mItemHomeFindTopCategoryGridName'");
  }

  @Override
  public void unbind(T target) {
    target.mItemHomeFindTopCategoryGridIcon = null;
    target.mItemHomeFindTopCategoryGridName = null;
  }
}
