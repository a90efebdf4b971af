/*
 * Copies the three views the product-category screen needs from the inflated layout into the
 * fragment's bound fields, and clears them again on unbind. bind must run before the fragment
 * touches these fields.
 */
package com.teltatra.princess.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;

public class HomeCategoryProductFragment$$ViewBinder<T extends HomeCategoryProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message if the layout lacks
        // this id, so a renamed id breaks binding at once.
        view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        view = finder.findRequiredView(source, R.id.category_lvl_one, "field 'lvlOneListView'");
        target.lvlOneListView = finder.castView(view, R.id.category_lvl_one, "field 'lvlOneListView'");
        view = finder.findRequiredView(source, R.id.category_lvl_two, "field 'lvlTwoListView'");
        target.lvlTwoListView = finder.castView(view, R.id.category_lvl_two, "field 'lvlTwoListView'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields lets callbacks that outlive the view notice it with a null check.
        target.mCommonLoadingContainer = null;
        target.lvlOneListView = null;
        target.lvlTwoListView = null;
    }
}
