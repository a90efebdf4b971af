/*
 * Binds MineTopView's seven view fields, from the setting button through the login button, from
 * the view passed as source. bind looks each view up by id, casts it to the field's type and
 * assigns it; unbind sets all seven back to null. MineTopView.initView inflates its layout before
 * ButterKnife.bind, so every id is present when bind runs, and the click listeners wired there
 * rely on these fields being set.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MineTopView$$ViewBinder<T extends com.teltatra.princess.app.view.MineTopView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and castView fails on a type mismatch, e.g. if
    // view_mine_top_setting were not an ImageButton. The quoted field name identifies which
    // binding failed.
    view = finder.findRequiredView(source, R.id.view_mine_top_setting, "field 'mViewMineTopSetting'");
    target.mViewMineTopSetting = finder.castView(view, R.id.view_mine_top_setting, "field 'mViewMineTopSetting'");
    view = finder.findRequiredView(source, R.id.view_mine_top_avatar, "field 'mViewMineTopAvatar'");
    target.mViewMineTopAvatar = finder.castView(view, R.id.view_mine_top_avatar, "field 'mViewMineTopAvatar'");
    view = finder.findRequiredView(source, R.id.view_mine_top_name, "field 'mViewMineTopName'");
    target.mViewMineTopName = finder.castView(view, R.id.view_mine_top_name, "field 'mViewMineTopName'");
    view = finder.findRequiredView(source, R.id.view_mine_top_point, "field 'mViewMineTopPoint'");
    target.mViewMineTopPoint = finder.castView(view, R.id.view_mine_top_point, "field 'mViewMineTopPoint'");
    view = finder.findRequiredView(source, R.id.view_mine_top_member, "field 'mViewMineTopMember'");
    target.mViewMineTopMember = finder.castView(view, R.id.view_mine_top_member, "field 'mViewMineTopMember'");
    view = finder.findRequiredView(source, R.id.view_mine_top_register, "field 'mViewMineTopRegister'");
    target.mViewMineTopRegister = finder.castView(view, R.id.view_mine_top_register, "field 'mViewMineTopRegister'");
    view = finder.findRequiredView(source, R.id.view_mine_top_login, "field 'mViewMineTopLogin'");
    target.mViewMineTopLogin = finder.castView(view, R.id.view_mine_top_login, "field 'mViewMineTopLogin'");
  }

  /**
   * Afterwards the target's view fields are null until it is bound again.
   */
  @Override public void unbind(T target) {
    target.mViewMineTopSetting = null;
    target.mViewMineTopAvatar = null;
    target.mViewMineTopName = null;
    target.mViewMineTopPoint = null;
    target.mViewMineTopMember = null;
    target.mViewMineTopRegister = null;
    target.mViewMineTopLogin = null;
  }
}
