/*
 * Binds MinePointsTopView's five view fields from the view passed as source. bind finds each view
 * by id and casts it to the field's type before assigning it; unbind resets all five to null. It
 * relies on the points layout already being inflated, which MinePointsTopView.initView does before
 * ButterKnife.bind.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MinePointsTopView$$ViewBinder<T extends com.teltatra.princess.app.view.MinePointsTopView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view's type does
    // not match the field; the quoted field name appears in either error.
    view = finder.findRequiredView(source, R.id.view_mine_points_tips, "field 'mViewMinePointsTips'");
    target.mViewMinePointsTips = finder.castView(view, R.id.view_mine_points_tips, "field 'mViewMinePointsTips'");
    view = finder.findRequiredView(source, R.id.view_mine_points_count, "field 'mViewMinePointsCount'");
    target.mViewMinePointsCount = finder.castView(view, R.id.view_mine_points_count, "field 'mViewMinePointsCount'");
    view = finder.findRequiredView(source, R.id.view_mine_points_logo, "field 'mViewMinePointsLogo'");
    target.mViewMinePointsLogo = finder.castView(view, R.id.view_mine_points_logo, "field 'mViewMinePointsLogo'");
    view = finder.findRequiredView(source, R.id.view_mine_points_title, "field 'mViewMinePointsTitle'");
    target.mViewMinePointsTitle = finder.castView(view, R.id.view_mine_points_title, "field 'mViewMinePointsTitle'");
    view = finder.findRequiredView(source, R.id.view_mine_points_button, "field 'mViewMinePointsButton'");
    target.mViewMinePointsButton = finder.castView(view, R.id.view_mine_points_button, "field 'mViewMinePointsButton'");
  }

  /**
   * Clears the references so the target no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.mViewMinePointsTips = null;
    target.mViewMinePointsCount = null;
    target.mViewMinePointsLogo = null;
    target.mViewMinePointsTitle = null;
    target.mViewMinePointsButton = null;
  }
}
