/*
 * Wires the five widgets of the image pager screen into the target activity's fields and clears
 * them again. bind looks up each view by resource id in the source, casts it to the field's
 * declared type and stores it, and unbind nulls the same five fields. bind has to run after a
 * layout holding these ids is in place, because each lookup is a required one and fails when the
 * id is absent.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.widgets.HackyViewPager;

public class MaterialImagePagerActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.MaterialImagePagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The single local view is reused for every lookup, and each description string names its
     * field so that a missing id or a wrong view type can be traced back to it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.material_image_pager, "field 'mMaterialImagePager'");
        target.mMaterialImagePager = (HackyViewPager) finder.castView(view, R.id.material_image_pager, "field 'mMaterialImagePager'");
        view = (View) finder.findRequiredView(source, R.id.material_image_pager_indicator, "field 'mMaterialImagePagerIndicator'");
        target.mMaterialImagePagerIndicator = (LinearLayout) finder.castView(view, R.id.material_image_pager_indicator, "field 'mMaterialImagePagerIndicator'");
        view = (View) finder.findRequiredView(source, R.id.material_image_pager_favor_btn, "field 'mMaterialImagePagerFavorBtn'");
        target.mMaterialImagePagerFavorBtn = (ImageButton) finder.castView(view, R.id.material_image_pager_favor_btn, "field 'mMaterialImagePagerFavorBtn'");
        view = (View) finder.findRequiredView(source, R.id.material_image_pager_download_btn, "field 'mMaterialImagePagerDownloadBtn'");
        target.mMaterialImagePagerDownloadBtn = (ImageButton) finder.castView(view, R.id.material_image_pager_download_btn, "field 'mMaterialImagePagerDownloadBtn'");
        view = (View) finder.findRequiredView(source, R.id.material_image_pager_share_btn, "field 'mMaterialImagePagerShareBtn'");
        target.mMaterialImagePagerShareBtn = (ImageButton) finder.castView(view, R.id.material_image_pager_share_btn, "field 'mMaterialImagePagerShareBtn'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity no longer refers to these
     * views.
     */
    @Override public void unbind(T target) {
        target.mMaterialImagePager = null;
        target.mMaterialImagePagerIndicator = null;
        target.mMaterialImagePagerFavorBtn = null;
        target.mMaterialImagePagerDownloadBtn = null;
        target.mMaterialImagePagerShareBtn = null;
    }
}
