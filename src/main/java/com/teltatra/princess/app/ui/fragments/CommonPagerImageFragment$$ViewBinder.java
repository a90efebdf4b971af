/*
 * Finds the container, photo view and circular progress bar in the source view by id and assigns
 * them to a CommonPagerImageFragment's fields.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.progress.CircularProgressBar;

import uk.co.senab.photoview.PhotoView;

public class CommonPagerImageFragment$$ViewBinder<T extends CommonPagerImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the required form, so binding stops with an error naming the field if an id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.common_pager_image_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.common_pager_image_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.common_pager_image_photo_view, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.common_pager_image_photo_view, "field 'mPhotoView'");
    view = finder.findRequiredView(source, R.id.common_pager_image_progress, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.common_pager_image_progress, "field 'mProgressView'");
  }

  /**
   * Clearing the fields lets the fragment's image callback see null views after unbinding and skip
   * its update.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mPhotoView = null;
    target.mProgressView = null;
  }
}
