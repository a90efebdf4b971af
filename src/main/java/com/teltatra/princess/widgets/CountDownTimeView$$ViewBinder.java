/*
 * Wires a CountDownTimeView's six digit switchers to the views in its layout: bind looks each one
 * up by id and casts it into the matching field, and unbind clears those fields again.
 */
package com.teltatra.princess.widgets;

import android.view.View;
import android.widget.ImageSwitcher;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CountDownTimeView$$ViewBinder<T extends CountDownTimeView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of the six ids fails here, with the quoted
   * field description naming the field in the error. The source searched is whatever was passed to
   * ButterKnife.bind; the count-down view passes itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hour_decade_switcher, "field 'mHourDecadeSwitcher'");
    target.mHourDecadeSwitcher = finder.castView(view, R.id.hour_decade_switcher, "field 'mHourDecadeSwitcher'");
    view = finder.findRequiredView(source, R.id.hour_unit_switcher, "field 'mHourUnitSwitcher'");
    target.mHourUnitSwitcher = finder.castView(view, R.id.hour_unit_switcher, "field 'mHourUnitSwitcher'");
    view = finder.findRequiredView(source, R.id.min_decade_switcher, "field 'mMinDecadeSwitcher'");
    target.mMinDecadeSwitcher = finder.castView(view, R.id.min_decade_switcher, "field 'mMinDecadeSwitcher'");
    view = finder.findRequiredView(source, R.id.min_unit_switcher, "field 'mMinUnitSwitcher'");
    target.mMinUnitSwitcher = finder.castView(view, R.id.min_unit_switcher, "field 'mMinUnitSwitcher'");
    view = finder.findRequiredView(source, R.id.sec_decade_switcher, "field 'mSecDecadeSwitcher'");
    target.mSecDecadeSwitcher = finder.castView(view, R.id.sec_decade_switcher, "field 'mSecDecadeSwitcher'");
    view = finder.findRequiredView(source, R.id.sec_unit_switcher, "field 'mSecUnitSwitcher'");
    target.mSecUnitSwitcher = finder.castView(view, R.id.sec_unit_switcher, "field 'mSecUnitSwitcher'");
  }

  /**
   * Drops the switcher references so the target no longer holds the views; the fields stay null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mHourDecadeSwitcher = null;
    target.mHourUnitSwitcher = null;
    target.mMinDecadeSwitcher = null;
    target.mMinUnitSwitcher = null;
    target.mSecDecadeSwitcher = null;
    target.mSecUnitSwitcher = null;
  }
}
