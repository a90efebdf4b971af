/*
 * Connects the splash screen's two images, parameter text and skip label to their views in the
 * inflated layout. bind looks up each id as required and casts it to the field's type, failing
 * with the quoted field name when a view is absent. unbind clears the same four fields.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class SplashActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_image, "field 'mSplashImage'");
    target.mSplashImage = finder.castView(view, R.id.splash_image, "field 'mSplashImage'");
    view = finder.findRequiredView(source, R.id.splash_image2, "field 'mSplashImage2'");
    target.mSplashImage2 = finder.castView(view, R.id.splash_image2, "field 'mSplashImage2'");
    view = finder.findRequiredView(source, R.id.splash_params, "field 'mSplashParams'");
    target.mSplashParams = finder.castView(view, R.id.splash_params, "field 'mSplashParams'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skip'");
    target.skip = finder.castView(view, R.id.skip, "field 'skip'");
  }

  /**
   * Nulling the fields lets the activity drop its view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mSplashImage = null;
    target.mSplashImage2 = null;
    target.mSplashParams = null;
    target.skip = null;
  }
}
