/*
 * Connects the home screen's views to the fields of HomeActivity through ButterKnife: the view
 * pager, the bottom tab RadioGroup and the five tab buttons. bind fetches each required view from
 * the source by resource id and casts it to the field's type, so a missing id fails binding
 * instead of leaving a null field. unbind clears the same seven fields, so after it the activity
 * must not touch them until it is bound again.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.home_pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.home_tab_group, "field 'mTabGroup'");
        target.mTabGroup = finder.castView(view, R.id.home_tab_group, "field 'mTabGroup'");
        view = finder.findRequiredView(source, R.id.home_index, "field 'mTabHomeIndex'");
        target.mTabHomeIndex = finder.castView(view, R.id.home_index, "field 'mTabHomeIndex'");
        view = finder.findRequiredView(source, R.id.home_category, "field 'mTabHomeCategory'");
        target.mTabHomeCategory = finder.castView(view, R.id.home_category, "field 'mTabHomeCategory'");
        view = finder.findRequiredView(source, R.id.home_ultimate, "field 'mTabHomeUltimate'");
        target.mTabHomeUltimate = finder.castView(view, R.id.home_ultimate, "field 'mTabHomeUltimate'");
        view = finder.findRequiredView(source, R.id.home_cart, "field 'mTabHomeCart'");
        target.mTabHomeCart = finder.castView(view, R.id.home_cart, "field 'mTabHomeCart'");
        view = finder.findRequiredView(source, R.id.home_mine, "field 'mTabHomeMine'");
        target.mTabHomeMine = finder.castView(view, R.id.home_mine, "field 'mTabHomeMine'");
    }

    /**
     * Clears exactly the fields that bind set, keeping bind and unbind symmetric.
     */
    @Override public void unbind(T target) {
        target.mPager = null;
        target.mTabGroup = null;
        target.mTabHomeIndex = null;
        target.mTabHomeCategory = null;
        target.mTabHomeUltimate = null;
        target.mTabHomeCart = null;
        target.mTabHomeMine = null;
    }
}
