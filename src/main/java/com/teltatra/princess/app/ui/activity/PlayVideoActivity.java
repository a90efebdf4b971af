/*
 * Plays a single video and drives the overlay around it: a loading and error panel, a top bar, and
 * a bottom control bar with a play button, a seek bar and time labels. Launch extras read in
 * initListeners pick the URL and decide whether the favor and share buttons appear. initParams
 * wires all listeners, hands the player an IMediaPlayerController and starts playback. Player
 * callbacks and UI events are turned into messages on one main-looper handler, whose progress case
 * reschedules itself about once a second while playback runs. The seeking flag, isControlBarShown
 * and the two animator sets are shared between the handler, the listeners and the show/hide
 * methods.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.teltatra.princess.library.network.NetUtils;
import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseNoneStatucBarCompatActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.player.IMediaPlayerController;
import com.teltatra.princess.player.MediaPlayerVideoView;

import java.util.Formatter;
import java.util.Locale;

public class PlayVideoActivity extends BaseNoneStatucBarCompatActivity {
    /**
     * These are distinct what codes for messages posted to handler. Only their being different
     * matters to the switch in onCreate.
     */
    private static final int MSG_START_SHOW_DISMISS_CONTROL_BAR = 36865;
    private static final int MSG_UPDATE_VIDEO_PROGRESS = 36866;
    private static final int MSG_SHOW_LOADING = 36867;
    private static final int MSG_HIDE_LOADING = 36868;
    private static final int MSG_SHOW_ERROR = 36869;
    private static final int MSG_HIDE_ERROR = 36870;
    private static final int MSG_COMPLETION = 36871;

    @Bind(R.id.play_video_loading_container)
    LinearLayout mLoadingContaienr;
    @Bind(R.id.play_video_player_view)
    MediaPlayerVideoView mPlayVideoPlayerView;
    @Bind(R.id.play_video_top_container)
    RelativeLayout mTopContainer;
    @Bind(R.id.play_video_control_play_btn)
    ImageButton mPlayVideoControlPlayBtn;
    @Bind(R.id.play_video_control_current_time)
    TextView mPlayVideoControlCurrentTime;
    @Bind(R.id.play_video_control_seekbar)
    SeekBar mPlayVideoControlSeekbar;
    @Bind(R.id.play_video_control_total_time)
    TextView mPlayVideoControlTotalTime;
    @Bind(R.id.play_video_control_bar)
    LinearLayout mPlayVideoControlBar;
    @Bind(R.id.play_video_loading_error_icon)
    ImageView mPlayVideoLoadingErrorIcon;
    @Bind(R.id.play_video_loading_progress)
    ProgressBar mPlayVideoLoadingProgress;
    @Bind(R.id.play_video_loading_msg)
    TextView mPlayVideoLoadingMsg;
    @Bind(R.id.play_video_back_button)
    ImageButton mPlayVideoBackButton;
    @Bind(R.id.play_video_player_view_mask)
    ImageView mPlayViewMask;
    @Bind(R.id.play_video_favor_button)
    ImageButton mPlayVideoFavorButton;
    @Bind(R.id.play_video_share_button)
    ImageButton mPlayVideoShareButton;
    /**
     * formatter writes into formatBuilder, so formatTime must clear the builder before every use.
     */
    private Formatter formatter;
    private StringBuilder formatBuilder;
    /**
     * Both are filled from launch extras in initListeners. highQualityVideoUrl is preferred when
     * the network is available and the value is non-empty.
     */
    private String videoUrl = null;
    private String highQualityVideoUrl = null;

    /**
     * Mirrors the player's fullscreen state as reported through updateFullScreenButtons.
     * onBackAction reads it to decide between leaving fullscreen and finishing.
     */
    private boolean isFullScreen = false;
    private Handler handler = null;
    /**
     * initParams sets it to true and onPause clears it. onResume restarts playback only when it is
     * false, that is, after a pause rather than on first display.
     */
    private boolean isActive = true;
    /**
     * True while the user drags the seek bar. During that time the progress tick does nothing, so
     * it cannot move the thumb under the finger.
     */
    private boolean seeking;

    /**
     * Created in initParams, acquired in each onResume and released in each onPause.
     */
    private PowerManager.WakeLock wakeLock = null;

    //navigation params relative code
    private int materialGroupId = 0;
    /**
     * initParams shows the favor and share buttons only when both materialGroupId and materialId
     * are non-zero.
     */
    private int materialId = 0;
    private int reserved = 0;

    private int projectId = 0;
    private int sessionId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built on the main looper, so every UI change it makes runs on the main thread whichever
        // thread posted the message. It is assigned before super.onCreate so the listeners and
        // player callbacks that post to it find it non-null.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Mask taps and the player's show and hide requests all arrive here and flip
                    // the bars. The null check skips the toggle once the views have been unbound.
                    case MSG_START_SHOW_DISMISS_CONTROL_BAR: {
                        if (null != mPlayVideoControlBar) {
                            toggleControlBar();
                        }
                    }

                    break;
                    case MSG_UPDATE_VIDEO_PROGRESS: {
                        // A tick does its work only while the player is playing and no seek is in
                        // progress. When that check fails the tick is not rescheduled, so the
                        // chain stops until some code sends MSG_UPDATE_VIDEO_PROGRESS again.
                        if (!seeking && null != mPlayVideoPlayerView && mPlayVideoPlayerView.isPlaying()) {
                            int pos = mPlayVideoPlayerView.getCurrentPosition();
                            if (mLoadingContaienr.getVisibility() == View.VISIBLE) {
                                mLoadingContaienr.setVisibility(View.GONE);
                            }
                            // A "play" tag while the video is actually playing means the button
                            // still shows the play icon. initToolbar then switches it to pause.
                            String tag = (String) mPlayVideoControlPlayBtn.getTag();
                            if (!CommonUtils.isEmpty(tag) && tag.equalsIgnoreCase("play")) {
                                initToolbar();
                            }
                            int progress = mPlayVideoPlayerView.getCurrentPosition();
                            int duration = mPlayVideoPlayerView.getDuration();
                            if (null != mPlayVideoControlSeekbar) {
                                if (duration > 0) {
                                    // The seek bar runs from 0 to 1000. For example, 30000 ms into
                                    // a 120000 ms video gives 1000*30000/120000 = 250. The long
                                    // arithmetic keeps 1000*progress from overflowing int on long
                                    // videos, and a duration of 0 is skipped so there is no
                                    // division by zero.
                                    long pos1 = 1000L * progress / duration;
                                    mPlayVideoControlSeekbar.setProgress((int) pos1);
                                }
                                int percent = mPlayVideoPlayerView.getBufferPercentage();
                                // The buffer percentage, from 0 to 100, is scaled to the same
                                // 0..1000 range, so 45 percent becomes 450.
                                mPlayVideoControlSeekbar.setSecondaryProgress(percent * 10);
                            }
                            if (null != mPlayVideoControlTotalTime) {
                                mPlayVideoControlTotalTime.setText(formatTime(duration));
                            }
                            // The clamp comes after the seek bar update, so only the current-time
                            // label is limited and it never reads past the total.
                            if (progress > duration) {
                                progress = duration;
                            }
                            if (null != mPlayVideoControlCurrentTime) {
                                mPlayVideoControlCurrentTime.setText(formatTime(progress));
                            }
                            // Aligns the next tick with the next whole second of playback. At pos
                            // 12345 ms the delay is 1000 - 345 = 655 ms.
                            sendEmptyMessageDelayed(MSG_UPDATE_VIDEO_PROGRESS, 1000 - (pos % 1000));
                        }
                    }

                    break;
                    case MSG_SHOW_LOADING: {
                        if (null != mLoadingContaienr) {
                            mLoadingContaienr.setVisibility(View.VISIBLE);
                            mPlayVideoLoadingErrorIcon.setVisibility(View.GONE);
                            mPlayVideoLoadingProgress.setVisibility(View.VISIBLE);
                            mPlayVideoLoadingMsg.setText(getString(R.string.common_loading_message));
                        }
                        break;
                    }

                    case MSG_HIDE_LOADING: {
                        if (null != mLoadingContaienr) {
                            mLoadingContaienr.setVisibility(View.GONE);
                            // Hiding the loading panel also restarts the progress tick, which
                            // stops itself whenever the player is not playing.
                            handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                        }
                        break;
                    }

                    case MSG_SHOW_ERROR: {
                        if (null != mLoadingContaienr) {
                            mLoadingContaienr.setVisibility(View.VISIBLE);
                            // In the error state the icon replaces the spinner, the bars slide
                            // away, playback stops and queued ticks are dropped, so nothing
                            // refreshes the time labels afterwards.
                            mPlayVideoLoadingErrorIcon.setVisibility(View.VISIBLE);
                            mPlayVideoLoadingProgress.setVisibility(View.GONE);
                            mPlayVideoLoadingMsg.setText(getString(R.string.common_error_msg));
                            //hide control bar
                            hideControls();
                            if (null != mPlayVideoPlayerView) {
                                mPlayVideoPlayerView.stopPlayback();
                            }
                            if (handler.hasMessages(MSG_UPDATE_VIDEO_PROGRESS)) {
                                handler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
                            }
                        }
                        break;
                    }

                    case MSG_HIDE_ERROR: {
                        if (null != mLoadingContaienr) {
                            mLoadingContaienr.setVisibility(View.GONE);
                        }
                        break;
                    }

                    case MSG_COMPLETION: {
                        // At completion the player is no longer playing, so initToolbar shows the
                        // play icon and cancels ticks. The bar is then set to its 1000 end.
                        initToolbar();
                        mPlayVideoControlSeekbar.setProgress(1000);
                        break;
                    }
                }
            }
        };
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isToolbarCustom() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initListeners(Bundle bundle) {
        //get bundle params
        if (null != bundle) {
            // A missing string extra leaves the URL null, which initParams treats as empty. A
            // missing int extra reads as 0.
            videoUrl = bundle.getString("KEY_BUNDLE_URL");
            highQualityVideoUrl = bundle.getString("KEY_BUNDLE_URL_H");
            materialGroupId = bundle.getInt("KEY_BUNDLE_MATERIAL_GROUP_ID");
            materialId = bundle.getInt("KEY_BUNDLE_MATERIAL_ID");
            projectId = bundle.getInt("KEY_BUNDLE_PROJECT_ID");
            sessionId = bundle.getInt("KEY_BUNDLE_SESSION_ID");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }


    @Override
    protected void initParams(Bundle savedInstanceState) {
        if (materialGroupId != 0 && materialId != 0) {
            mPlayVideoShareButton.setVisibility(View.VISIBLE);
            mPlayVideoFavorButton.setVisibility(View.VISIBLE);
        }
        isActive = true;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while the lock is held, so
        // the screen does not switch off during playback.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "WakeLock");
        formatBuilder = new StringBuilder();
        // The default locale decides how digits are written in formatTime.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        mPlayVideoBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackAction();
            }
        });
        // Toggles between pause and start. initToolbar then matches the icon to the new state and
        // either starts or cancels the progress ticks.
        mPlayVideoControlPlayBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (mPlayVideoPlayerView.isPlaying()) {
                    mPlayVideoPlayerView.pause();
                } else {
                    mPlayVideoPlayerView.start();
                }
                initToolbar();
            }
        });
        mPlayViewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the video area shows or hides both bars together.
                handler.sendEmptyMessage(MSG_START_SHOW_DISMISS_CONTROL_BAR);
            }
        });
        // A maximum of 1000 matches the 0..1000 scale used by the progress tick and by completion.
        mPlayVideoControlSeekbar.setMax(1000);
        mPlayVideoControlSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // pendingPosition holds the drag target in milliseconds. userSeeked records that a
            // touch-driven change happened since the last release; changes not made by the user
            // leave both untouched.
            int pendingPosition = 0;
            boolean userSeeked = false;
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null != mPlayVideoPlayerView) {
                    // Pausing and removing queued ticks when the touch starts keeps the tick from
                    // overwriting the thumb position during the drag.
                    mPlayVideoPlayerView.pause();
                    seeking = true;
                    handler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null != mPlayVideoPlayerView && fromUser) {
                    // Maps the thumb back to milliseconds: 250 of a 120000 ms duration gives
                    // 30000. The long cast keeps the product from overflowing int.
                    pendingPosition = (int) (((long) mPlayVideoPlayerView.getDuration() * progress) / 1000L);
                    userSeeked = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != mPlayVideoPlayerView) {
                    // Playback restarts on every release. The seek runs only if the thumb was
                    // moved by touch, and the time label is updated at once rather than waiting
                    // for the next tick.
                    mPlayVideoPlayerView.start();
                    if(userSeeked) {
                        mPlayVideoPlayerView.seekTo(pendingPosition);
                        userSeeked = false;
                        if (null != mPlayVideoControlCurrentTime) {
                            mPlayVideoControlCurrentTime.setText(formatTime(pendingPosition));
                        }
                    }
                    seeking = false;
                    initToolbar();
                    // Restarts the tick chain that onStartTrackingTouch removed.
                    handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
                }
            }
        });
        mPlayVideoPlayerView.setAutoRotation(true);
        // The player reports its state through this controller. Loading, error, completion and bar
        // requests are posted to handler, while enableControlBar, isControllBarShowing and
        // updateFullScreenButtons act directly on the calling thread.
        mPlayVideoPlayerView.setMediaPlayController(new IMediaPlayerController() {
            @Override
            public void enableControlBar(boolean enable) {
                mPlayVideoControlSeekbar.setEnabled(enable);
                mPlayVideoControlPlayBtn.setEnabled(enable);
            }

            @Override
            public void hideLoading() {
                // The loading panel goes away after 800 ms and the bars slide in after 2300 ms.
                // The mTopContainer check skips the slide if the views have been unbound by then.
                handler.sendEmptyMessageDelayed(MSG_HIDE_LOADING, 800);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTopContainer) {
                            showControls();
                        }
                    }
                }, 2300);
            }

            @Override
            public void showLoading() {
                handler.sendEmptyMessage(MSG_SHOW_LOADING);
                // The bars slide away 500 ms after the loading panel is requested.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideControls();
                    }
                }, 500);
            }

            @Override
            public void showError() {
                handler.sendEmptyMessage(MSG_SHOW_ERROR);
            }

            @Override
            public void showControlBar() {
                // showControlBar, showControlBarSticky and hideControlBar all send the same toggle
                // message. Each call therefore flips the bars according to isControlBarShown
                // instead of forcing a particular state.
                handler.sendEmptyMessage(MSG_START_SHOW_DISMISS_CONTROL_BAR);
            }

            @Override
            public void showControlBarSticky() {
                handler.sendEmptyMessage(MSG_START_SHOW_DISMISS_CONTROL_BAR);
            }

            @Override
            public void hideControlBar() {
                handler.sendEmptyMessage(MSG_START_SHOW_DISMISS_CONTROL_BAR);
            }

            @Override
            public void showComplete() {
                handler.sendEmptyMessage(MSG_COMPLETION);
            }

            @Override
            public boolean isControllBarShowing() {
                // The bar counts as showing only when it rests at translation 0, so a bar partway
                // through an animation reports as not showing.
                return ViewHelper.getTranslationY(mPlayVideoControlBar) == 0;
            }

            @Override
            public void updateFullScreenButtons(boolean isFullscreen) {
                isFullScreen = isFullscreen;
            }
        });
        // The high-quality URL is tried only when NetUtils.isNetworkAvailable returns true and that URL is
        // non-empty; otherwise videoUrl is used. With no usable URL the activity finishes and
        // returns before start() is reached.
        boolean isNetworkAvailable = NetUtils.isNetworkAvailable(this);
        if (isNetworkAvailable) {
            if (!CommonUtils.isEmpty(highQualityVideoUrl)) {
                mPlayVideoPlayerView.setVideoPath(highQualityVideoUrl);
            } else {
                if (CommonUtils.isEmpty(videoUrl)) {
                    finish();
                    return;
                }
                mPlayVideoPlayerView.setVideoPath(videoUrl);
            }
        } else {
            if (CommonUtils.isEmpty(videoUrl)) {
                finish();
                return;
            }
            mPlayVideoPlayerView.setVideoPath(videoUrl);
        }
        mPlayVideoPlayerView.start();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {
        if (isFullScreen) {
            // A back press in fullscreen only leaves fullscreen. The activity finishes only on a
            // back press outside fullscreen.
            mPlayVideoPlayerView.setFullscreen(false);
        } else {
            finish();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only these three event codes rerun processLogic; every other event is ignored.
        if (eventCenter.getCode() == 100021 || eventCenter.getCode() == 100001 || eventCenter.getCode() == 100002) {
            processLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        wakeLock.release();
        isActive = false;
        // After pausing, the loading panel is queued to appear 1 s later. Pending ticks are
        // removed and the player is paused.
        handler.sendEmptyMessageDelayed(MSG_SHOW_LOADING, 1000);
        if (handler.hasMessages(MSG_UPDATE_VIDEO_PROGRESS)) {
            handler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
        }
        if (null != mPlayVideoPlayerView) {
            mPlayVideoPlayerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock.acquire();
        // Playback and the tick restart only after a pause, when isActive is false, and only if
        // the player is not already playing.
        if (!isActive && null != mPlayVideoPlayerView && !mPlayVideoPlayerView.isPlaying()) {
            mPlayVideoPlayerView.start();
            handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPlayVideoPlayerView) {
            // Suspends the player and drops queued tick and toggle messages, so neither of those
            // runs against the views after destruction.
            mPlayVideoPlayerView.suspend();
        }
        if (handler.hasMessages(MSG_UPDATE_VIDEO_PROGRESS)) {
            handler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
        }
        if (handler.hasMessages(MSG_START_SHOW_DISMISS_CONTROL_BAR)) {
            handler.removeMessages(MSG_START_SHOW_DISMISS_CONTROL_BAR);
        }
    }

    /**
     * Splits milliseconds into time units. For example, 3725000 ms is 3725 s, giving hours 1,
     * minutes 2, seconds 5 and the text "1:02:05". 65000 ms has no hours and gives "01:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The builder must be cleared because formatter appends to formatBuilder. Without this,
        // the text would pile up across calls and toString would return every earlier result as
        // well.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Syncs the play button with the player. While playing, the tag and icon say pause and ticks
     * start; otherwise they say play and pending ticks are removed. The progress tick reads this
     * tag to detect an out-of-date icon.
     */
    private void initToolbar() {
        if (null != mPlayVideoPlayerView && mPlayVideoPlayerView.isPlaying()) {
            mPlayVideoControlPlayBtn.setTag("pause");
            mPlayVideoControlPlayBtn.setImageResource(R.drawable.ic_video_control_pause);
            handler.sendEmptyMessage(MSG_UPDATE_VIDEO_PROGRESS);
        } else {
            mPlayVideoControlPlayBtn.setTag("play");
            mPlayVideoControlPlayBtn.setImageResource(R.drawable.ic_video_control_play);
            if (handler.hasMessages(MSG_UPDATE_VIDEO_PROGRESS)) {
                handler.removeMessages(MSG_UPDATE_VIDEO_PROGRESS);
            }
        }
    }

    /**
     * Starts as true, matching bars that are laid out visible. Only toggleControlBar flips it, so
     * direct calls to showControls and hideControls leave it unchanged.
     */
    private boolean isControlBarShown = true;

    private void toggleControlBar() {
        if (null != mTopContainer) {
            if (!isControlBarShown) {
                showControls();
            } else {
                hideControls();
            }
            isControlBarShown = !isControlBarShown;
        }
    }

    /**
     * Both sets are kept in fields so that a hide can cancel a running show and a show can cancel
     * a running hide.
     */
    AnimatorSet showAnimatorSet, hideAnimatorSet;

    private void showControls() {
        // A running hide is cancelled, and the new show animates from the current translationY to
        // 0, so a reversed slide continues from wherever the bars are. A show that is already
        // running is left to finish.
        if (null != hideAnimatorSet && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
        if(null == showAnimatorSet || !showAnimatorSet.isRunning()) {
            showAnimatorSet = new AnimatorSet();
            ObjectAnimator showTopAnimator = ObjectAnimator.ofFloat(mTopContainer, "translationY", mTopContainer != null ? ViewHelper.getTranslationY(mTopContainer) : 0, 0);
            ObjectAnimator showControlBarAnimator = ObjectAnimator.ofFloat(mPlayVideoControlBar, "translationY", mPlayVideoControlBar != null ? ViewHelper.getTranslationY(mPlayVideoControlBar) : 0, 0);
            showAnimatorSet.setDuration(500L);
            showAnimatorSet.playTogether(showTopAnimator, showControlBarAnimator);
            showAnimatorSet.start();
        }
    }

    private void hideControls() {
        // This mirrors showControls: a running show is cancelled, and a hide already in progress
        // is not restarted.
        if(null != showAnimatorSet && showAnimatorSet.isRunning()) {
            showAnimatorSet.cancel();
        }
        if(null == hideAnimatorSet || !hideAnimatorSet.isRunning()) {
            hideAnimatorSet = new AnimatorSet();
            if (mTopContainer != null) {
                // The top bar moves up by its own height and the control bar moves down by its own
                // height, pushing each off its edge of the screen. Before layout, getHeight
                // returns 0, so neither bar would move.
                ObjectAnimator hideTopAnimator = ObjectAnimator.ofFloat(mTopContainer, "translationY", ViewHelper.getTranslationY(mTopContainer), -mTopContainer.getHeight());
                ObjectAnimator hideControlBarAnimator = ObjectAnimator.ofFloat(mPlayVideoControlBar, "translationY", ViewHelper.getTranslationY(mPlayVideoControlBar), mPlayVideoControlBar.getHeight());
                hideAnimatorSet.setDuration(500L);
                hideAnimatorSet.playTogether(hideTopAnimator, hideControlBarAnimator);
                hideAnimatorSet.start();
            }
        }
    }
}
