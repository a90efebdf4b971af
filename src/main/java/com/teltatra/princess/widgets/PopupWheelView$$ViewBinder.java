/*
 * Fills a PopupWheelView's four view fields from its inflated layout by id, and clears them again
 * on unbind. The popup calls ButterKnife.bind, which runs this binding, before it touches any of
 * these fields.
 */
package com.teltatra.princess.widgets;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.wheel.WheelVerticalView;

public class PopupWheelView$$ViewBinder<T extends PopupWheelView> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up by id in source and then cast to its field's type. findRequiredView
   * fails with a message naming the field if an id is absent, so the layout must contain all four
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_view_cancel, "field 'mWheelViewCancel'");
    target.mWheelViewCancel = finder.castView(view, R.id.wheel_view_cancel, "field 'mWheelViewCancel'");
    view = finder.findRequiredView(source, R.id.wheel_view_ok, "field 'mWheelViewOk'");
    target.mWheelViewOk = finder.castView(view, R.id.wheel_view_ok, "field 'mWheelViewOk'");
    view = finder.findRequiredView(source, R.id.wheel_view_wheel_picker, "field 'mWheelViewWheelPicker'");
    target.mWheelViewWheelPicker = finder.castView(view, R.id.wheel_view_wheel_picker, "field 'mWheelViewWheelPicker'");
    view = finder.findRequiredView(source, R.id.wheel_view_root_container, "field 'mWheelViewRootContainer'");
    target.mWheelViewRootContainer = finder.castView(view, R.id.wheel_view_root_container, "field 'mWheelViewRootContainer'");
  }

  /**
   * Drops the four view references so the popup no longer holds the layout's views. Binding again
   * fills them once more.
   */
  @Override public void unbind(T target) {
    target.mWheelViewCancel = null;
    target.mWheelViewOk = null;
    target.mWheelViewWheelPicker = null;
    target.mWheelViewRootContainer = null;
  }
}
