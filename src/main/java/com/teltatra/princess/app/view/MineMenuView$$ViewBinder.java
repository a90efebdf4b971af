/*
 * Binds MineMenuView's six view fields from the view passed as source. For each field, bind looks
 * the view up by id, casts it to the field's type and assigns it; unbind sets every field back to
 * null. MineMenuView.initView inflates the layout holding these ids before calling
 * ButterKnife.bind, so all of them are present when bind runs.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MineMenuView$$ViewBinder<T extends com.teltatra.princess.app.view.MineMenuView> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, and castView fails when the view is not a
    // GridView. The quoted field name shows up in either error.
    view = finder.findRequiredView(source, R.id.view_mine_menu_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.view_mine_menu_grid_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.view_mine_menu_waitforpay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.view_mine_menu_waitforpay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.view_mine_menu_waitfordeliver, "field 'mDeliver'");
    target.mDeliver = finder.castView(view, R.id.view_mine_menu_waitfordeliver, "field 'mDeliver'");
    view = finder.findRequiredView(source, R.id.view_mine_menu_waitforrecv, "field 'mRecv'");
    target.mRecv = finder.castView(view, R.id.view_mine_menu_waitforrecv, "field 'mRecv'");
    view = finder.findRequiredView(source, R.id.view_mine_menu_waitforcomment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.view_mine_menu_waitforcomment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.view_mine_menu_all, "field 'mAll'");
    target.mAll = finder.castView(view, R.id.view_mine_menu_all, "field 'mAll'");
  }

  /**
   * After this, the target's view fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mPay = null;
    target.mDeliver = null;
    target.mRecv = null;
    target.mComment = null;
    target.mAll = null;
  }
}
