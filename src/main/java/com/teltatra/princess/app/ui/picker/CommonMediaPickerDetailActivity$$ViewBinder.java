/*
 * ButterKnife binder for CommonMediaPickerDetailActivity. bind resolves five required views by id
 * in the source: the root container, the grid, the bottom bar, its counter text and its confirm
 * button. It casts each one to the type of the matching target field. unbind sets the same five
 * fields back to null.
 */
package com.teltatra.princess.app.ui.picker;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CommonMediaPickerDetailActivity$$ViewBinder<T extends CommonMediaPickerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The last argument names the field, for the error raised when a required view is absent.
    target.mRootContainer = finder.castView((View) finder.findRequiredView(source, R.id.common_media_picker_detail_root_container, "field 'mRootContainer'"), R.id.common_media_picker_detail_root_container, "field 'mRootContainer'");
    target.mGridView = finder.castView((View) finder.findRequiredView(source, R.id.common_media_picker_detail_grid_view, "field 'mGridView'"), R.id.common_media_picker_detail_grid_view, "field 'mGridView'");
    target.mMultiSelectBottomBar = finder.castView((View) finder.findRequiredView(source, R.id.common_media_picker_detail_bottom_bar, "field 'mMultiSelectBottomBar'"), R.id.common_media_picker_detail_bottom_bar, "field 'mMultiSelectBottomBar'");
    target.mMultiSelectInfo = finder.castView((View) finder.findRequiredView(source, R.id.common_media_picker_detail_select_info, "field 'mMultiSelectInfo'"), R.id.common_media_picker_detail_select_info, "field 'mMultiSelectInfo'");
    target.mMultiSelectConfirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.common_media_picker_detail_confirm, "field 'mMultiSelectConfirmBtn'"), R.id.common_media_picker_detail_confirm, "field 'mMultiSelectConfirmBtn'");
  }

  @Override 
  public void unbind(T target) {
    target.mRootContainer = null;
    target.mGridView = null;
    target.mMultiSelectBottomBar = null;
    target.mMultiSelectInfo = null;
    target.mMultiSelectConfirmBtn = null;
  }
}
