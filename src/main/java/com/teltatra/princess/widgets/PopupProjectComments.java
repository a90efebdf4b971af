/*
 * Shows a full-screen popup where the user writes a text comment or records a voice comment, can
 * add a rating, and hands the result to a listener. init inflates and binds the layout, wires a
 * two-tab bar that slides between the audio panel and the text box, and sets the click handlers.
 * showPopup refreshes the score row and the hint, then displays the window. One mRecordStatus
 * field drives a state machine (idle, recording, recorded, playing) that the record button, the
 * tabs, publish and cancel all read and change. doDismiss hides the window and, after a short
 * delay, resets that state before notifying the listener.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.czt.mp3recorder.MP3Recorder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.teltatra.princess.R;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.FlexibleRatingBar;
import com.teltatra.princess.library.widgets.NavigationTabBar;
import com.teltatra.princess.library.widgets.VisualizerView;
import com.teltatra.princess.utils.AudioHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class PopupProjectComments extends PopupWindow {

    /**
     * Record and playback states share the one field mRecordStatus, so all four values must stay
     * distinct; the handlers compare it against both pairs.
     */
    private static final int RECORD_STATUS_IDLE = 10;
    private static final int RECORD_STATUS_RECORDING = 20;

    private static final int AUDIO_STATUS_IDLE = 30;
    private static final int AUDIO_STATUS_PLAYING = 40;

    /**
     * Passed to the visualizer as its time limit in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final int RECORD_MAX_TIME = 300000; //最长录制时间五分钟

    /**
     * Divisor that maps the recorder's volume onto a bar height in getCurrentElementHeight.
     */
    private static final int MAX_VOLUMN = 500; //最大录音音量

    /**
     * Public so that a listener can tell which kind of comment onPublish carries.
     */
    public static final int POST_COMMENT_TYPE_TEXT = 1; // 发送文本
    public static final int POST_COMMENT_TYPE_VOICE = 2;// 发送语音

    private int mRecordStatus = RECORD_STATUS_IDLE;

    private int mScreenWidth = 0;

    private MP3Recorder mMp3Recorder = null;

    private File mAudioFile = null;

    /**
     * Largest bar height the visualizer takes, read once in init. It scales the live volume while
     * recording and bounds the random bars during playback.
     */
    private int mMaxRecordFractor = 0;

    /**
     * Length of the last finished recording, read from the visualizer's clock; set to zero when a
     * new recording starts.
     */
    private long mRealRecordTimeMillis = 0;

    private Random mRandom = null;

    /**
     * Follows the selected tab; voice is the default, and doDismiss restores it.
     */
    private int postCommentType = POST_COMMENT_TYPE_VOICE;

    public interface PopupActionListener {
        void onDismiss();

        /**
         * recordTimeSeconds is whole seconds and score is the rating doubled. Both audioFile and
         * content are passed whatever the type, so the listener must choose by postCommentType.
         */
        void onPublish(int postCommentType, File audioFile, long recordTimeSeconds, String content, float score);
    }

    private Context mContext;
    private View mContentView;

    @Bind(R.id.publish_comments_rating_bar)
    FlexibleRatingBar mPublishCommentsRatingBar;

    @Bind(R.id.publish_comments_navigation_tab_bar)
    NavigationTabBar mPublishCommentsNavigationTabBar;

    @Bind(R.id.publish_comments_navigation_title)
    TextView mPublishCommentsNavigationTitle;

    @Bind(R.id.publish_comments_publish)
    TextView mPublishCommentsPublish;

    @Bind(R.id.publish_comments_cancel)
    TextView mPublishCommentsCancel;

    @Bind(R.id.publish_comments_mask)
    ImageView mPublishCommentsMask;

    @Bind(R.id.publish_comments_text_edit)
    EditText mPublishCommentsTextEdit;

    @Bind(R.id.publish_comments_visualizer_view)
    VisualizerView mPublishCommentsVisualizerView;

    @Bind(R.id.publish_comments_audio_record_btn)
    ImageButton mPublishCommentsAudioRecordBtn;

    @Bind(R.id.publish_comments_audio_tips)
    TextView mPublishCommentsAudioTips;

    @Bind(R.id.publish_comments_audio_container)
    RelativeLayout mPublishCommentsAudioContainer;

    @Bind(R.id.publish_comments_action_button_container)
    LinearLayout mPublishCommentsActionButtonContainer;

    @Bind(R.id.publish_comments_score_container)
    LinearLayout mPublishCommentsScoreContainer;

    @Bind(R.id.publish_comments_input_place_holder)
    FrameLayout mPublishCommentsInputPlaceHolder;

    private PopupActionListener mPopupActionListener;

    /**
     * A myScore above zero hides the rating row; showPopup runs the same check again.
     */
    public PopupProjectComments(Activity activity, float myScore, PopupActionListener listener) {
        init(activity, myScore, listener);
    }

    private float myScore = 0f;

    /**
     * Must run before anything else, since it creates the recorder, the audio file and the bound
     * widgets that every handler uses.
     */
    private void init(Activity activity, float score, PopupActionListener listener) {
        mContext = activity;
        mRandom = new Random();
        myScore = score;
        // The path is chosen once per popup, so every recording this instance makes targets the
        // same file, and publish checks that file's existence.
        mAudioFile = new File(Constants.StorageDirConfig.audioDir + File.separator + AudioHelper.getInstance().newRecordFilePath());
        mMp3Recorder = new MP3Recorder(mAudioFile);
        mMaxRecordFractor = VisualizerView.getMaxElementFractor();
        mPopupActionListener = listener;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.popup_publish_comments, null);

        // Binding must come before the widget setup below, which dereferences the bound fields.
        ButterKnife.bind(this, mContentView);

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mContentView);
        // 设置弹出窗体的宽和高
        mScreenWidth = DensityUtils.getScreenWidth(activity);
        this.setWidth(mScreenWidth);
        this.setHeight(DensityUtils.getScreenHeight(activity));

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable is needed for the EditText inside the window to take keyboard input.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));

        // 刷新状态
        this.update();
        this.setAnimationStyle(R.style.PopupWindowBottomStyle);

        mPublishCommentsRatingBar.setEnabled(true);
        // A positive score hides the rating row; zero or a negative score shows it.
        if (myScore > 0) {
            mPublishCommentsScoreContainer.setVisibility(View.GONE);
        } else {
            mPublishCommentsScoreContainer.setVisibility(View.VISIBLE);
        }

        // Starting layout: the audio panel sits in place and the text box sits one screen width to
        // the left, e.g. at -1080 on a 1080-pixel-wide screen; the slide animations move between
        // these two positions.
        ViewHelper.setTranslationX(mPublishCommentsAudioContainer, 0);
        ViewHelper.setTranslationX(mPublishCommentsTextEdit, -mScreenWidth);

        // Tab 0 is voice and tab 1 is text, matching the indexes handled in onEndTabSelected.
        ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        models.add(new NavigationTabBar.Model(activity.getResources().getDrawable(R.drawable.ic_tab_voice), 0xff4bbdf8));
        models.add(new NavigationTabBar.Model(activity.getResources().getDrawable(R.drawable.ic_tab_text), 0xff4bbdf8));
        mPublishCommentsNavigationTabBar.setModels(models);
        mPublishCommentsNavigationTabBar.setModelIndex(0, true);

        mPublishCommentsTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mContent holds the trimmed text, e.g. "  ok " becomes "ok". It stays null until
                // the first edit, and the publish check reads it, not the EditText.
                mContent = s.toString().trim();
            }
        });

        mPublishCommentsNavigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {

            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                // Each finished tab change flips the panels without looking at the index, so the
                // panel shown stays in step only while selections alternate between the two tabs.
                toggleEditMode();
                switch (index) {
                    case 0: //语音

                        postCommentType = POST_COMMENT_TYPE_VOICE;
                        // Back on voice, the action buttons are hidden before any recording and
                        // shown after a finished one, so that it can be published or cancelled.
                        if (mRecordStatus == RECORD_STATUS_IDLE) {
                            if (mPublishCommentsActionButtonContainer.getVisibility() == View.VISIBLE) {
                                mPublishCommentsActionButtonContainer.setVisibility(View.GONE);
                            }
                        } else if (mRecordStatus == AUDIO_STATUS_IDLE) {
                            if (mPublishCommentsActionButtonContainer.getVisibility() == View.GONE) {
                                mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                    case 1: //文字
                        postCommentType = POST_COMMENT_TYPE_TEXT;
                        // Switching to text first ends any active recording or playback, so audio
                        // does not keep running behind the text box.
                        if (mRecordStatus == RECORD_STATUS_RECORDING) {
                            audioRecorded();
                        } else if (mRecordStatus == AUDIO_STATUS_PLAYING) {
                            audioPlayIdle();
                        }

                        if (mPublishCommentsActionButtonContainer.getVisibility() == View.GONE) {
                            mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });

        mPublishCommentsMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });

        mPublishCommentsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In voice mode cancel discards the recording state and keeps the popup open; in
                // text mode it closes the popup.
                if (postCommentType == POST_COMMENT_TYPE_VOICE) {
                    audioRecordIdle();
                } else if (postCommentType == POST_COMMENT_TYPE_TEXT) {
                    doDismiss();
                }
            }
        });

        // The record button cycles from idle to recording to recorded; once a recording is
        // finished, each press toggles playback.
        mPublishCommentsAudioRecordBtn.setOnClickListener(new NoneFastClickListener(1500) {
            @Override
            public void OnNoneFastClick(View v) {
                switch (mRecordStatus) {
                    case RECORD_STATUS_IDLE:
                        audioRecording();
                        break;
                    case RECORD_STATUS_RECORDING:
                        audioRecorded();
                        break;
                    case AUDIO_STATUS_IDLE:
                    case AUDIO_STATUS_PLAYING:
                        playAudio();
                        break;
                }
            }
        });

        mPublishCommentsPublish.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                // Playback is stopped before publishing, so the listener gets the file while
                // nothing is playing it.
                if (mRecordStatus == AUDIO_STATUS_PLAYING) {
                    audioPlayIdle();
                }

                if (postCommentType == POST_COMMENT_TYPE_TEXT) {
                    if (CommonUtils.isEmpty(mContent)) {
                        Toast.makeText(mContext, "请输入文字内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (postCommentType == POST_COMMENT_TYPE_VOICE) {
                    // For a voice comment the only check is that the file exists.
                    if (!mAudioFile.exists()) {
                        Toast.makeText(mContext, "请先录音", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (mPopupActionListener != null) {
                    // The duration truncates to whole seconds, e.g. 12800 ms gives 12; a rating of
                    // 3.5 is sent as 7.0.
                    mPopupActionListener.onPublish(postCommentType, mAudioFile, mRealRecordTimeMillis / 1000, mContent, mPublishCommentsRatingBar.getRating() * 2.0f);
                }
            }
        });

    }

    private String mContent;

    /**
     * Can be called again on the same instance. The score row and the hint are worked out again
     * each time, and an empty hint falls back to the default comment string.
     */
    public void showPopup(View view, float score, String hint) {
        myScore = score;
        if (myScore > 0) {
            mPublishCommentsScoreContainer.setVisibility(View.GONE);
        } else {
            mPublishCommentsScoreContainer.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isEmpty(hint)) {
            mPublishCommentsTextEdit.setHint(mContext.getResources().getString(R.string.hint_comment_text));
        } else {
            mPublishCommentsTextEdit.setHint(hint);
        }

        this.showAtLocation(view, Gravity.CENTER, 0, 0);

        // The dimmed mask background is set 500 ms after showing, and the null check covers fields
        // that unbind has cleared.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mPublishCommentsMask) {
                    mPublishCommentsMask.setBackgroundResource(R.drawable.drawable_alpha_40_black);
                }
            }
        }, 500);
    }

    /**
     * Returns to the state before any recording: it stops the visualizer and clears its bars,
     * stops any playback, and stops the recorder if it is still running. A stop failure is only
     * logged.
     */
    private void audioRecordIdle() {
        mRecordStatus = RECORD_STATUS_IDLE;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_record_start);
        mPublishCommentsAudioTips.setText(mContext.getResources().getString(R.string.label_project_comment_tips));
        mPublishCommentsActionButtonContainer.setVisibility(View.GONE);
        mPublishCommentsVisualizerView.stop();
        mPublishCommentsVisualizerView.resetAllViews();
        AudioHelper.getInstance().stopPlaying();
        try {
            if (mMp3Recorder.isRecording())
                mMp3Recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the duration, then starts the visualizer before the recorder; if the recorder fails
     * to start, the UI falls back to idle.
     */
    private void audioRecording() {
        mRecordStatus = RECORD_STATUS_RECORDING;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_recording);
        mPublishCommentsAudioTips.setText(mContext.getResources().getString(R.string.label_project_comment_audio_recording));
        mPublishCommentsActionButtonContainer.setVisibility(View.GONE);
        mRealRecordTimeMillis = 0;

        mPublishCommentsVisualizerView.start(RECORD_MAX_TIME, new VisualizerView.OnVisualizerViewUpdateListener() {
            @Override
            public int getCurrentElementHeight() {
                // Volume scales linearly into bar height: a volume of 250 with a maximum of 10
                // gives 5. The float cast avoids integer division, which would give 0 for any
                // volume below 500.
                return (int) (mMp3Recorder.getVolume() / (float) MAX_VOLUMN * mMaxRecordFractor);
            }

            @Override
            public void arrivedMaxTime() {
                // Posting runs the toast and the stop on the view's UI thread.
                mPublishCommentsVisualizerView.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "最长录制5分钟", Toast.LENGTH_SHORT).show();
                        audioRecorded();
                    }
                });
            }
        });

        try {
            mMp3Recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            audioRecordIdle();
        }
    }

    /**
     * Marks the recording as finished. The elapsed time is read from the visualizer after it
     * stops, and that value is what onPublish later reports.
     */
    private void audioRecorded() {
        mRecordStatus = AUDIO_STATUS_IDLE;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_start);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
        mPublishCommentsVisualizerView.stop();
        mRealRecordTimeMillis = mPublishCommentsVisualizerView.getMilliSeconds();

        try {
            if (mMp3Recorder.isRecording()) {
                mMp3Recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only updates the button and the state; the caller starts the actual playback.
     */
    private void audioPlaying() {
        mRecordStatus = AUDIO_STATUS_PLAYING;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_stop);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
    }

    private void audioPlayIdle() {
        mRecordStatus = AUDIO_STATUS_IDLE;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_start);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
        // Shows the recorded duration again in the visualizer once playback ends or is stopped.
        mPublishCommentsVisualizerView.setText(mRealRecordTimeMillis);
        mPublishCommentsVisualizerView.stop();
        AudioHelper.getInstance().stopPlaying();
    }

    /**
     * Toggles playback: it starts the file if the shared player is idle and stops it otherwise. It
     * does nothing while no file exists yet.
     */
    private void playAudio() {
        if (mAudioFile.exists()) {
            // The MediaPlayer belongs to the AudioHelper instance, so if it is already playing
            // anything, this press stops it instead of playing.
            if (!AudioHelper.getInstance().getMediaPlayer().isPlaying()) {
                AudioHelper.getInstance().play(mAudioFile.getAbsolutePath(), new AudioHelper.onMediaPlayCallBack() {
                    @Override
                    public void preparedPlay() {

                    }

                    @Override
                    public void startPlay() {

                        // The visualizer runs for the file's duration in milliseconds and draws
                        // random bars, since no live volume is read during playback.
                        mPublishCommentsVisualizerView.start(AudioHelper.getInstance().getMediaPlayer().getDuration(), new VisualizerView.OnVisualizerViewUpdateListener() {
                            @Override
                            public int getCurrentElementHeight() {
                                // nextInt needs a positive bound, so this relies on
                                // mMaxRecordFractor being greater than zero.
                                return mRandom.nextInt(mMaxRecordFractor);
                            }

                            @Override
                            public void arrivedMaxTime() {
                                // Either the visualizer reaching the duration or the player
                                // finishing resets the UI; each posts the reset to the UI thread.
                                mPublishCommentsAudioContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        audioPlayIdle();
                                    }
                                });
                            }
                        });
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mPublishCommentsAudioContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                audioPlayIdle();
                            }
                        });
                    }
                });
                // The state becomes playing right after play is requested, before startPlay is
                // called back.
                audioPlaying();
            } else {
                audioPlayIdle();
            }
        }
    }

    /**
     * Closes with a fade: the mask turns transparent, the window is dismissed at 150 ms, and at
     * 200 ms all state is reset and the listener told. Nothing happens if the mask is null.
     */
    public void doDismiss() {
        if (null != mPublishCommentsMask) {
            mPublishCommentsMask.setBackgroundResource(R.drawable.transparent);
            /**
             * 保证所动画执行完成再执行Dismiss
             */
            mPublishCommentsMask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 150);

            mPublishCommentsMask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The order matters: audioPlayIdle stops playback, then audioRecordIdle stops
                    // any recording and leaves the status at RECORD_STATUS_IDLE for the next show.
                    postCommentType = POST_COMMENT_TYPE_VOICE;
                    mPublishCommentsRatingBar.setRating(0);
                    mPublishCommentsNavigationTabBar.setModelIndex(0, true);
                    mPublishCommentsTextEdit.setText("");
                    audioPlayIdle();
                    audioRecordIdle();

                    // The panels are put back without animation because the window is already
                    // gone, and the flag is flipped so the next toggle starts from the voice side.
                    if (isEditShow) {
                        mPublishCommentsNavigationTitle.setText("语音点评");
                        ViewHelper.setTranslationX(mPublishCommentsAudioContainer, 0);
                        ViewHelper.setTranslationX(mPublishCommentsTextEdit, -mScreenWidth);
                        isEditShow = !isEditShow;
                    }

                    if (mPopupActionListener != null) {
                        mPopupActionListener.onDismiss();
                    }
                }
            }, 200);
        }
    }

    /**
     * Kept so that a slide still running in one direction can be cancelled when the other
     * direction starts.
     */
    AnimatorSet mHideAnimatorSet;
    AnimatorSet mShowAnimatorSet;

    /**
     * True while the text box is the visible panel; toggleEditMode and doDismiss are the only code
     * that changes it.
     */
    private boolean isEditShow = false;

    /**
     * The title and the focus change together with the slide, and the flag flips at the end so
     * that the next call goes the other way.
     */
    private void toggleEditMode() {
        if (!isEditShow) {
            mPublishCommentsNavigationTitle.setText("文字点评");
            animateShow();
            mPublishCommentsTextEdit.requestFocus();
        } else {
            mPublishCommentsNavigationTitle.setText("语音点评");
            animateHide();
            mPublishCommentsTextEdit.clearFocus();
        }
        isEditShow = !isEditShow;
    }

    private void animateShow() {

        // Cancelling the opposite slide leaves both views where it stopped, and the new animation
        // starts from those current translations, so a reversal mid-slide does not jump.
        if (mHideAnimatorSet != null && mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet.cancel();
        }

        // A show slide that is already running is left alone, not restarted.
        if (!(mShowAnimatorSet != null && mShowAnimatorSet.isRunning())) {
            mShowAnimatorSet = new AnimatorSet();
            // The audio panel leaves to the right (0 to the screen width) while the text box
            // enters from the left (minus the width to 0), both over 500 ms.
            ObjectAnimator hideAni = ObjectAnimator.ofFloat(mPublishCommentsAudioContainer, "translationX", new float[]{ViewHelper.getTranslationX(mPublishCommentsAudioContainer), mScreenWidth});
            ObjectAnimator showAni = ObjectAnimator.ofFloat(mPublishCommentsTextEdit, "translationX", new float[]{ViewHelper.getTranslationX(mPublishCommentsTextEdit), 0});
            mShowAnimatorSet.setDuration(500);
            mShowAnimatorSet.playTogether(hideAni, showAni);
            mShowAnimatorSet.start();
        }
    }

    private void animateHide() {
        if (mShowAnimatorSet != null && mShowAnimatorSet.isRunning()) {
            mShowAnimatorSet.cancel();
        }
        // The reverse of animateShow: the audio panel returns to 0 and the text box goes back to
        // minus the screen width.
        if (!(mHideAnimatorSet != null && mHideAnimatorSet.isRunning())) {
            mHideAnimatorSet = new AnimatorSet();
            ObjectAnimator showAni = ObjectAnimator.ofFloat(mPublishCommentsAudioContainer, "translationX", new float[]{ViewHelper.getTranslationX(mPublishCommentsAudioContainer), 0});
            ObjectAnimator hideAni = ObjectAnimator.ofFloat(mPublishCommentsTextEdit, "translationX", new float[]{ViewHelper.getTranslationX(mPublishCommentsTextEdit), -mScreenWidth});
            mHideAnimatorSet.setDuration(500);
            mHideAnimatorSet.playTogether(showAni, hideAni);
            mHideAnimatorSet.start();
        }
    }
}
