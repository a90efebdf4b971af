/*
 * ButterKnife binder for AppGuide04Fragment. bind finds the required confirm button by id in the
 * given source, casts it to the field's type and stores it. unbind sets that field back to null.
 */
package com.teltatra.princess.app.ui.fragments.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class AppGuide04Fragment$$ViewBinder<T extends AppGuide04Fragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mFragmentAppGuideLastConfirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.fragment_app_guide_last_confirm_btn, "field 'mFragmentAppGuideLastConfirmBtn'"), R.id.fragment_app_guide_last_confirm_btn, "field 'mFragmentAppGuideLastConfirmBtn'");
  }

  @Override 
  public void unbind(T target) {
    target.mFragmentAppGuideLastConfirmBtn = null;
  }
}
