/*
 * Binds the three views UploadProgressActivity needs from its layout and clears them again on
 * unbind. Each lookup is required and is cast to the field's type. ButterKnife puts the quoted
 * field description into the error it raises when a view is missing or has the wrong type.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;

public class UploadProgressActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.UploadProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.<CommonLoadingContainer>castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.upload_progress_root_container, "field 'mUploadProgressRootContainer'");
    target.mUploadProgressRootContainer = finder.<LinearLayout>castView(view, R.id.upload_progress_root_container, "field 'mUploadProgressRootContainer'");
    view = finder.findRequiredView(source, R.id.upload_progress_list_view, "field 'mListView'");
    target.mListView = finder.<ListView>castView(view, R.id.upload_progress_list_view, "field 'mListView'");
  }

  /**
   * Clears the same three fields. After this, the activity's null checks on its loading container
   * and root container skip their work.
   */
  @Override
  public void unbind(T target) {
    target.mCommonLoadingContainer = null;
    target.mUploadProgressRootContainer = null;
    target.mListView = null;
  }
}
