/*
 * Looks up each of the fifteen views that PlayVideoActivity's @Bind fields name and writes them
 * into those fields, then clears the same fields on unbind. bind uses ButterKnife's Finder in
 * pairs: findRequiredView locates the view by id within source, and castView casts it to the
 * field's declared type. The quoted field text appears in the error raised when a view is missing
 * or of the wrong type. unbind has to clear exactly the fields that bind set, so any view added or
 * removed in the activity must be changed in both methods.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * The type parameter lets this binder fill a PlayVideoActivity or any subclass of it. The target
 * fields are package-private, so this class, in the same package, can assign them directly.
 */
public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each result is cast into its field before the next
        // lookup replaces it.
        View view;
        // Each pair of lines handles one field. findRequiredView fails with the quoted field name
        // if the layout has no such id. castView then checks the view against the field's type,
        // such as LinearLayout for mLoadingContaienr.
        view = (View) finder.findRequiredView(source, R.id.play_video_loading_container, "field 'mLoadingContaienr'");
        target.mLoadingContaienr = finder.castView(view, R.id.play_video_loading_container, "field 'mLoadingContaienr'");
        view = (View) finder.findRequiredView(source, R.id.play_video_player_view, "field 'mPlayVideoPlayerView'");
        target.mPlayVideoPlayerView = finder.castView(view, R.id.play_video_player_view, "field 'mPlayVideoPlayerView'");
        view = (View) finder.findRequiredView(source, R.id.play_video_top_container, "field 'mTopContainer'");
        target.mTopContainer = finder.castView(view, R.id.play_video_top_container, "field 'mTopContainer'");
        view = (View) finder.findRequiredView(source, R.id.play_video_control_play_btn, "field 'mPlayVideoControlPlayBtn'");
        target.mPlayVideoControlPlayBtn = finder.castView(view, R.id.play_video_control_play_btn, "field 'mPlayVideoControlPlayBtn'");
        view = (View) finder.findRequiredView(source, R.id.play_video_control_current_time, "field 'mPlayVideoControlCurrentTime'");
        target.mPlayVideoControlCurrentTime = finder.castView(view, R.id.play_video_control_current_time, "field 'mPlayVideoControlCurrentTime'");
        view = (View) finder.findRequiredView(source, R.id.play_video_control_seekbar, "field 'mPlayVideoControlSeekbar'");
        target.mPlayVideoControlSeekbar = finder.castView(view, R.id.play_video_control_seekbar, "field 'mPlayVideoControlSeekbar'");
        view = (View) finder.findRequiredView(source, R.id.play_video_control_total_time, "field 'mPlayVideoControlTotalTime'");
        target.mPlayVideoControlTotalTime = finder.castView(view, R.id.play_video_control_total_time, "field 'mPlayVideoControlTotalTime'");
        view = (View) finder.findRequiredView(source, R.id.play_video_control_bar, "field 'mPlayVideoControlBar'");
        target.mPlayVideoControlBar = finder.castView(view, R.id.play_video_control_bar, "field 'mPlayVideoControlBar'");
        view = (View) finder.findRequiredView(source, R.id.play_video_loading_error_icon, "field 'mPlayVideoLoadingErrorIcon'");
        target.mPlayVideoLoadingErrorIcon = finder.castView(view, R.id.play_video_loading_error_icon, "field 'mPlayVideoLoadingErrorIcon'");
        view = (View) finder.findRequiredView(source, R.id.play_video_loading_progress, "field 'mPlayVideoLoadingProgress'");
        target.mPlayVideoLoadingProgress = finder.castView(view, R.id.play_video_loading_progress, "field 'mPlayVideoLoadingProgress'");
        view = (View) finder.findRequiredView(source, R.id.play_video_loading_msg, "field 'mPlayVideoLoadingMsg'");
        target.mPlayVideoLoadingMsg = finder.castView(view, R.id.play_video_loading_msg, "field 'mPlayVideoLoadingMsg'");
        view = (View) finder.findRequiredView(source, R.id.play_video_back_button, "field 'mPlayVideoBackButton'");
        target.mPlayVideoBackButton = finder.castView(view, R.id.play_video_back_button, "field 'mPlayVideoBackButton'");
        view = (View) finder.findRequiredView(source, R.id.play_video_player_view_mask, "field 'mPlayViewMask'");
        target.mPlayViewMask = finder.castView(view, R.id.play_video_player_view_mask, "field 'mPlayViewMask'");
        view = (View) finder.findRequiredView(source, R.id.play_video_favor_button, "field 'mPlayVideoFavorButton'");
        target.mPlayVideoFavorButton = finder.castView(view, R.id.play_video_favor_button, "field 'mPlayVideoFavorButton'");
        view = (View) finder.findRequiredView(source, R.id.play_video_share_button, "field 'mPlayVideoShareButton'");
        target.mPlayVideoShareButton = finder.castView(view, R.id.play_video_share_button, "field 'mPlayVideoShareButton'");
    }

    /**
     * This is the reverse of bind: it drops the activity's references so the views are no longer
     * held through those fields. The views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        // Order does not matter here, because each assignment is independent and only writes null.
        target.mLoadingContaienr = null;
        target.mPlayVideoPlayerView = null;
        target.mTopContainer = null;
        target.mPlayVideoControlPlayBtn = null;
        target.mPlayVideoControlCurrentTime = null;
        target.mPlayVideoControlSeekbar = null;
        target.mPlayVideoControlTotalTime = null;
        target.mPlayVideoControlBar = null;
        target.mPlayVideoLoadingErrorIcon = null;
        target.mPlayVideoLoadingProgress = null;
        target.mPlayVideoLoadingMsg = null;
        target.mPlayVideoBackButton = null;
        target.mPlayViewMask = null;
        target.mPlayVideoFavorButton = null;
        target.mPlayVideoShareButton = null;
    }
}
