/*
 * Stores the section's title text view and its category button on the target, found by id in
 * source and cast to the field types, and releases both on unbind.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FindListSectionView$$ViewBinder<T extends com.teltatra.princess.app.view.FindListSectionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_find_list_section_title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.view_find_list_section_title, "field 'titleTv'");
        // castView casts to the type declared by mFindListSectionCategoryBtn, so the layout view
        // must be of that type.
        view = finder.findRequiredView(source, R.id.view_find_list_section_category, "field 'mFindListSectionCategoryBtn'");
        target.mFindListSectionCategoryBtn = finder.castView(view, R.id.view_find_list_section_category, "field 'mFindListSectionCategoryBtn'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.mFindListSectionCategoryBtn = null;
    }
}
