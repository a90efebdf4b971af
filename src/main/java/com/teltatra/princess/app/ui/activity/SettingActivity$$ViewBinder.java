/*
 * Connects SettingActivity's reveal container and list view to the views with matching ids in
 * bind, casting each view to its field type, and clears both fields in unbind so the activity no
 * longer holds them.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class SettingActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_reveal_container, "field 'mRevealContainer'");
    target.mRevealContainer = finder.castView(view, R.id.setting_reveal_container, "field 'mRevealContainer'");
    view = finder.findRequiredView(source, R.id.setting_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.setting_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mRevealContainer = null;
    target.mListView = null;
  }
}
