/*
 * Binds six views of a HomeMineFragment by id: the top and menu views plus four guide images. bind
 * looks each one up with findRequiredView, which fails naming the quoted field when the view is
 * missing, and casts it to the field's type; unbind sets all six back to null.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.MineMenuView;
import com.teltatra.princess.app.view.MineTopView;

public class HomeMineFragment$$ViewBinder<T extends HomeMineFragment> implements ViewBinder<T> {
  /**
   * The order matches the field declarations; a missing id stops binding at that field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_mine_top_view, "field 'mTopView'");
    target.mTopView = finder.<MineTopView>castView(view, R.id.home_mine_top_view, "field 'mTopView'");
    view = finder.findRequiredView(source, R.id.home_mine_menu_view, "field 'mMenuView'");
    target.mMenuView = finder.<MineMenuView>castView(view, R.id.home_mine_menu_view, "field 'mMenuView'");
    view = finder.findRequiredView(source, R.id.home_mine_guide_register, "field 'mHomeMineGuideRegister'");
    target.mHomeMineGuideRegister = finder.<ImageView>castView(view, R.id.home_mine_guide_register, "field 'mHomeMineGuideRegister'");
    view = finder.findRequiredView(source, R.id.home_mine_guide_sign_in, "field 'mHomeMineGuideSignIn'");
    target.mHomeMineGuideSignIn = finder.<ImageView>castView(view, R.id.home_mine_guide_sign_in, "field 'mHomeMineGuideSignIn'");
    view = finder.findRequiredView(source, R.id.home_mine_guide_finish, "field 'mHomeMineGuideFinish'");
    target.mHomeMineGuideFinish = finder.<ImageView>castView(view, R.id.home_mine_guide_finish, "field 'mHomeMineGuideFinish'");
    view = finder.findRequiredView(source, R.id.home_mine_guide_history, "field 'mHomeMineGuideHistory'");
    target.mHomeMineGuideHistory = finder.<ImageView>castView(view, R.id.home_mine_guide_history, "field 'mHomeMineGuideHistory'");
  }

  /**
   * Once cleared, onEventComing returns early on the null mTopView and lazyLoad skips the badge
   * update on the null mMenuView.
   */
  @Override public void unbind(T target) {
    target.mTopView = null;
    target.mMenuView = null;
    target.mHomeMineGuideRegister = null;
    target.mHomeMineGuideSignIn = null;
    target.mHomeMineGuideFinish = null;
    target.mHomeMineGuideHistory = null;
  }
}
