/*
 * Binds the membership screen's root container, validity text, banner image and action button to
 * MineMemberActivity's fields, failing through findRequiredView if the layout lacks any of those
 * ids. unbind nulls the four fields so the activity stops holding the views, and a field added to
 * one method must be added to the other.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MineMemberActivity$$ViewBinder<T extends MineMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_points_root_container, "field 'mRootContainer'");
    target.mRootContainer = finder.castView(view, R.id.mine_points_root_container, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.mine_mem_validate, "field 'mineMemValidate'");
    target.mineMemValidate = finder.castView(view, R.id.mine_mem_validate, "field 'mineMemValidate'");
    view = finder.findRequiredView(source, R.id.mine_mem_img, "field 'mineMemImg'");
    target.mineMemImg = finder.castView(view, R.id.mine_mem_img, "field 'mineMemImg'");
    view = finder.findRequiredView(source, R.id.mine_mem_btn, "field 'mineMemBtn'");
    target.mineMemBtn = finder.castView(view, R.id.mine_mem_btn, "field 'mineMemBtn'");
  }

  @Override public void unbind(T target) {
    target.mRootContainer = null;
    target.mineMemValidate = null;
    target.mineMemImg = null;
    target.mineMemBtn = null;
  }
}
