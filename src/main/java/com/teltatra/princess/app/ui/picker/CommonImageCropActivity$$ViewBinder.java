/*
 * ButterKnife binder for CommonImageCropActivity. bind finds the crop view and the OK and rotate
 * buttons by id in the source, requiring each one to exist, and assigns them to the target's
 * fields with their declared types. unbind sets the same three fields back to null.
 */
package com.teltatra.princess.app.ui.picker;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CommonImageCropActivity$$ViewBinder<T extends CommonImageCropActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCropImageView = finder.castView((View) finder.findRequiredView(source, R.id.common_image_crop_view, "field 'mCropImageView'"), R.id.common_image_crop_view, "field 'mCropImageView'");
    target.mOkBtn = finder.castView((View) finder.findRequiredView(source, R.id.common_image_crop_ok, "field 'mOkBtn'"), R.id.common_image_crop_ok, "field 'mOkBtn'");
    target.mRotateBtn = finder.castView((View) finder.findRequiredView(source, R.id.common_image_crop_rotate, "field 'mRotateBtn'"), R.id.common_image_crop_rotate, "field 'mRotateBtn'");
  }

  @Override 
  public void unbind(T target) {
    target.mCropImageView = null;
    target.mOkBtn = null;
    target.mRotateBtn = null;
  }
}
