/*
 * ButterKnife binder for the list row holder. It takes the screenshot image and the title and
 * count text views from an inflated item_discovery_rerun row and stores them on the holder.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeUltimateLocalFragment$ReRunViewHolder$$ViewBinder<T extends com.teltatra.princess.app.ui.fragments.HomeUltimateLocalFragment.ReRunViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A row layout without any of these three ids makes the finder fail while the holder is being
    // constructed.
    view = finder.findRequiredView(source, R.id.iv_rerun_screenshot, "field 'mScreenshotImageView'");
    target.mScreenshotImageView = finder.castView(view, R.id.iv_rerun_screenshot, "field 'mScreenshotImageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.tv_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.tv_attentions, "field 'mAttentionTextView'");
    target.mAttentionTextView = finder.castView(view, R.id.tv_attentions, "field 'mAttentionTextView'");
  }

  /**
   * unbind clears the three view references that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.mScreenshotImageView = null;
    target.mTitleTextView = null;
    target.mAttentionTextView = null;
  }
}
