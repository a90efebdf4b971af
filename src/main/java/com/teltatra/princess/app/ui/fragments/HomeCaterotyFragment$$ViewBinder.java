/*
 * Fills the category screen's tab strip, pager, title bar and search button fields from the
 * inflated layout, and empties them on unbind so the fragment keeps no views after its layout is
 * gone.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.smartlayout.SmartTabLayout;
import com.teltatra.princess.library.widgets.XViewPager;

public class HomeCaterotyFragment$$ViewBinder<T extends HomeCaterotyFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in the layout with a matching view type; a missing one fails binding
        // with the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.home_find_smart_tab, "field 'mHomeFindSmartTab'");
        target.mHomeFindSmartTab = finder.castView(view, R.id.home_find_smart_tab, "field 'mHomeFindSmartTab'");
        view = finder.findRequiredView(source, R.id.home_find_pager, "field 'mHomeFindPager'");
        target.mHomeFindPager = finder.castView(view, R.id.home_find_pager, "field 'mHomeFindPager'");
        view = finder.findRequiredView(source, R.id.rl_titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.rl_titleBar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.ib_search, "field 'mSearchImageButton'");
        target.mSearchImageButton = finder.castView(view, R.id.ib_search, "field 'mSearchImageButton'");
    }

    @Override public void unbind(T target) {
        // Every field bound above is reset here, so a field added to bind needs a matching line in
        // this method.
        target.mHomeFindSmartTab = null;
        target.mHomeFindPager = null;
        target.mTitleBar = null;
        target.mSearchImageButton = null;
    }
}
