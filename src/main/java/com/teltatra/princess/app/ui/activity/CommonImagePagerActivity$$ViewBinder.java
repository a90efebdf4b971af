/*
 * Finds the pager view of CommonImagePagerActivity by id and checks that it is a HackyViewPager
 * before storing it in the activity's field. Unbinding clears that field, and binding throws with
 * the field name if the view is missing.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.widgets.HackyViewPager;

// Generated code from Butter Knife. Do not modify!
public class CommonImagePagerActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.CommonImagePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_image_pager_view, "field 'mViewPager'");
    target.mViewPager = (HackyViewPager) finder.castView(view, R.id.common_image_pager_view, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
