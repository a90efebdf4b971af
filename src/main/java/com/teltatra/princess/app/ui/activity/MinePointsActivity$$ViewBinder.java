/*
 * Binds five views from the inflated layout into MinePointsActivity's fields and clears them again
 * on unbind. bind looks up each id as a required view and casts it to the field's type. unbind
 * nulls the same five fields, and the activity's network callbacks test those fields for null
 * before touching them.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MinePointsActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.MinePointsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // source, and castView then checks the found view against the field's declared type.
        view = finder.findRequiredView(source, R.id.point_num_text, "field 'pointNumText'");
        target.pointNumText = finder.castView(view, R.id.point_num_text, "field 'pointNumText'");
        view = finder.findRequiredView(source, R.id.invite_content_text, "field 'pointContentText'");
        target.pointContentText = finder.castView(view, R.id.invite_content_text, "field 'pointContentText'");
        view = finder.findRequiredView(source, R.id.mine_points_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mine_points_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
        target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the null checks in MinePointsActivity's callbacks skip their
        // view updates instead of writing to released views.
        target.pointNumText = null;
        target.pointContentText = null;
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
        target.mCommonLoadingContainer = null;
    }
}
