/*
 * Connects UltimateTopView's top pager and category RecyclerView fields to views found by their
 * layout ids. If either id is missing from the source, the lookup fails with that field's name in
 * the message.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class UltimateTopView$$ViewBinder<T extends UltimateTopView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mViewFindListTopPager = finder.castView((View) finder.findRequiredView(source, R.id.view_find_list_top_pager, "field 'mViewFindListTopPager'"), R.id.view_find_list_top_pager, "field 'mViewFindListTopPager'");
        target.categotyRecyler = finder.castView((View) finder.findRequiredView(source, R.id.category_recycler, "field 'categotyRecyler'"), R.id.category_recycler, "field 'categotyRecyler'");
    }

    /**
     * Clearing both fields lets the bound views be released, and after this call any code reading
     * either field gets null.
     */
    @Override public void unbind(T target) {
        target.mViewFindListTopPager = null;
        target.categotyRecyler = null;
    }
}
