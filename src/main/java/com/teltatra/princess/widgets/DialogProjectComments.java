/*
 * Shows a full-screen comment dialog in which the user sets a rating and either records and
 * replays a voice comment or types text, then hands the result to a PopupActionListener. One int,
 * mRecordStatus, carries the voice flow through idle, recording, recorded and playing, and the
 * record button, tab bar, cancel and publish handlers all branch on it. Changing tabs slides the
 * audio panel and the text box by one screen width and sets postCommentType, which decides what
 * publish checks and sends. showPopup shows the dialog and darkens the mask after a delay;
 * doDismiss clears the mask, dismisses, then resets everything to the voice tab so the same
 * instance can be shown again.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;
import java.util.Random;

public class DialogProjectComments extends Dialog {

    /**
     * Five minutes in milliseconds (1000 * 60 * 5 = 300000), handed to the visualizer as the
     * recording limit that fires arrivedMaxTime.
     */
    private static final int RECORD_MAX_TIME = 1000 * 60 * 5;

    /**
     * Volume divisor for bar heights: the height is volume / 500 times mMaxRecordFractor, so
     * volumes above 500 give bars taller than that bound.
     */
    private static final int MAX_VOLUMN = 500;

    /**
     * All four status codes share mRecordStatus, so their values must stay distinct: the RECORD
     * codes cover before and during recording, the AUDIO codes cover the time after a recording
     * exists.
     */
    private static final int RECORD_STATUS_IDLE = 10;

    private static final int RECORD_STATUS_RECORDING = 20;

    private static final int AUDIO_STATUS_IDLE = 30;

    private static final int AUDIO_STATUS_PLAYING = 40;

    /**
     * The Activity from the constructor, used for resources and toasts.
     */
    private Context mContext;

    //录音状态（录音预备，录音中，录音完成）
    private int mRecordStatus = RECORD_STATUS_IDLE;

    private View mContentView;

    /**
     * May be null; both the publish handler and doDismiss test it before calling.
     */
    private PopupActionListener mPopupActionListener;

    /**
     * Screen width in pixels, used as the window width and as the off-screen offset for both slide
     * animations.
     */
    private int mScreenWidth = 0;

    private MP3Recorder mMp3Recorder = null;

    /**
     * Set once at construction: the recorder writes here, playback reads it, publish sends it, and
     * whether it exists is the only check a voice comment must pass.
     */
    private File mAudioFile = null;

    /**
     * Upper bound for one visualizer bar; recording scales volume to it and playback draws random
     * heights below it.
     */
    private int mMaxRecordFractor = 0;

    /**
     * Length of the last finished recording, copied from the visualizer's clock when recording
     * stops and zeroed when a new one starts.
     */
    private long mRealRecordTimeMillis = 0;

    private Random mRandom = null;

    /**
     * The tab listener maps index 0 to VOICE and index 1 to TEXT; these are the values onPublish
     * receives as postType.
     */
    public static final int POST_COMMENT_TYPE_TEXT = 1;

    public static final int POST_COMMENT_TYPE_VOICE = 2;

    /**
     * 发表点评时，点评类型（1，文字；2，语音）
     */
    private int postCommentType = POST_COMMENT_TYPE_VOICE;

    /**
     * 文字点评时，输入的文字
     */
    private String mContent;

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

    /**
     * 该点评需要的分数
     */
    private float myScore = 0;

    @Bind(R.id.publish_comments_input_place_holder)
    FrameLayout mPublishCommentsInputPlaceHolder;

    /**
     * True while the text box is on screen; toggleEditMode flips it on every tab change and
     * doDismiss forces it back to false.
     */
    private boolean isEditShow = false;

    /**
     * Kept so that starting one slide can cancel the opposite one, and so a slide that is still
     * running is not rebuilt.
     */
    AnimatorSet mShowAnimatorSet;

    AnimatorSet mHideAnimatorSet;

    /**
     * A myScore above zero hides the score row, but publish still sends the rating bar's value.
     */
    public DialogProjectComments(Activity context,float myScore, PopupActionListener popupActionListener) {
        super(context);
        init(context,myScore, popupActionListener);
    }

    private void init(Activity context, float myScore, PopupActionListener popupActionListener) {
        mContext = context;
        mRandom = new Random();
        this.myScore = myScore;
        // Built once per dialog from the audio directory plus AudioHelper's new file name, so
        // every recording made in this instance targets this one file.
        mAudioFile = new File(Constants.StorageDirConfig.audioDir + File.separator + AudioHelper.getInstance().newRecordFilePath());
        mMp3Recorder = new MP3Recorder(mAudioFile);
        // Read once; playback passes it to Random.nextInt, which throws unless the bound is
        // positive.
        mMaxRecordFractor = VisualizerView.getMaxElementFractor();
        //初始化回调接口
        mPopupActionListener = popupActionListener;
        //初始化弹出界面的根View
        mContentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_publish_comments, null);
        // Fills every @Bind field from the inflated view; all code after this line relies on those
        // fields being set.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        //获得屏幕宽度
        mScreenWidth = DensityUtils.getScreenWidth(context);
        //设置window的大小和位置
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The window takes the full screen width and height, so the layout, mask included, covers
        // the whole display.
        lp.width = mScreenWidth;
        lp.height = DensityUtils.getScreenHeight(context);
        dialogWindow.setAttributes(lp);

        //初始化其它参数
        mPublishCommentsRatingBar.setEnabled(true);
        // The score row shows only when the given score is zero or below; showPopup repeats this
        // check with its own score.
        if(this.myScore>0){
            mPublishCommentsScoreContainer.setVisibility(View.GONE);
        }else{
            mPublishCommentsScoreContainer.setVisibility(View.VISIBLE);
        }

        //初始化输入框的位置
        ViewHelper.setTranslationX(mPublishCommentsAudioContainer, 0);
        // Starting layout: audio panel in place and text box one screen width to the left,
        // matching tab 0 and isEditShow false. The slide animations start from these offsets.
        ViewHelper.setTranslationX(mPublishCommentsTextEdit, -mScreenWidth);

        List<NavigationTabBar.Model> models = new ArrayList<>();
        // List order sets the tab indices the listener switches on: 0 is voice, 1 is text. The
        // colour is opaque ARGB.
        models.add(new NavigationTabBar.Model(context.getResources().getDrawable(R.drawable.ic_tab_voice),
                0xFF4BBDF8));
        models.add(new NavigationTabBar.Model(context.getResources().getDrawable(R.drawable.ic_tab_text),
                0xFF4BBDF8));
        mPublishCommentsNavigationTabBar.setModels(models);
        // Selects the voice tab to agree with postCommentType's default.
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
                // Trimmed, so input of only whitespace stores an empty string and fails the text
                // check in publish.
                mContent = s.toString().trim();
            }
        });


        mPublishCommentsNavigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {

            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                // Slides the panels before the per-tab handling below; each call flips isEditShow.
                toggleEditMode();
                switch (index) {
                    case 0:
                        postCommentType = POST_COMMENT_TYPE_VOICE;
                        // Back on voice: with nothing recorded the action row is hidden, and with
                        // a finished recording (AUDIO_STATUS_IDLE) it is shown. Recording and
                        // playing states leave it as it is.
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
                    case 1:
                        postCommentType = POST_COMMENT_TYPE_TEXT;
                        // Leaving voice stops a running recording, keeping what was captured, or
                        // stops playback. The action row is then shown in every case so text can
                        // be published.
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
                // In voice mode cancel only resets the recording state and leaves the dialog open;
                // only text mode closes it.
                if (postCommentType == POST_COMMENT_TYPE_VOICE) {
                    audioRecordIdle();
                } else if (postCommentType == POST_COMMENT_TYPE_TEXT) {
                    doDismiss();
                }
            }
        });

        mPublishCommentsAudioRecordBtn.setOnClickListener(new NoneFastClickListener(1500) {
            @Override
            public void OnNoneFastClick(View v) {
                // One button steps through the voice flow: idle starts recording, recording stops
                // it, and once a recording exists each press toggles playback through playAudio.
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
                // Playback stops first, even when the checks below reject the publish.
                if (mRecordStatus == AUDIO_STATUS_PLAYING) {
                    audioPlayIdle();
                }
                if (postCommentType == POST_COMMENT_TYPE_TEXT) {
                    if (CommonUtils.isEmpty(mContent)) {
                        Toast.makeText(mContext, "请输入文字内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (postCommentType == POST_COMMENT_TYPE_VOICE) {
                    // The voice check only tests that the file exists, not how long it is.
                    if (!mAudioFile.exists()) {
                        Toast.makeText(mContext, "请先录音", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (mPopupActionListener != null) {
                    // Duration is whole seconds by integer division (2999 ms gives 2), and the
                    // score is twice the rating (3.5 gives 7.0). mContent is passed in voice mode
                    // too, and publishing does not close the dialog.
                    mPopupActionListener.onPublish(postCommentType, mAudioFile, mRealRecordTimeMillis / 1000, mContent, mPublishCommentsRatingBar.getRating()*2);
                }
            }
        });

    }

    //显示window
    public void showPopup( View mask, float myScore,String editHint) {
        //写备注的打分框是否出现
        this.myScore = myScore;
        if(this.myScore>0){
            mPublishCommentsScoreContainer.setVisibility(View.GONE);
        }else{
            mPublishCommentsScoreContainer.setVisibility(View.VISIBLE);
        }
        //写评论的地方输入提示
        if(CommonUtils.isEmpty(editHint)){
            mPublishCommentsTextEdit.setHint(mContext.getResources().getString(R.string.hint_comment_text));
        }else {
            mPublishCommentsTextEdit.setHint(editHint);
        }

        this.show();
        // The mask view only supplies the handler; the mask turns dark 500 ms after show, and the
        // null check covers fields cleared by unbind in the meantime.
        mask.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPublishCommentsMask != null) {
                    mPublishCommentsMask.setBackgroundResource(R.drawable.drawable_alpha_40_black);
                }
            }
        }, 500);
    }


    @Override
    public View onCreatePanelView(int featureId) {
        return super.onCreatePanelView(featureId);
    }


    /**
     * Returns to the state before recording from any state: resets the button and tips, hides the
     * action row, clears the visualizer, stops playback, and stops the recorder if it is running.
     * Any error from stopping is printed, and the recorded file stays on disk.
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
     * Zeroes the measured length and starts the visualizer before the recorder, so when start
     * fails, audioRecordIdle also stops and resets the visualizer.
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
                // Height = volume / 500 * mMaxRecordFractor; for example, volume 250 with a bound
                // of 40 gives 20. The float cast keeps every volume under 500 from dividing down
                // to zero.
                return (int) (((float) mMp3Recorder.getVolume() / MAX_VOLUMN) * mMaxRecordFractor);
            }

            @Override
            public void arrivedMaxTime() {
                // Posted through the view so the toast and audioRecorded run on the UI thread at
                // the five-minute limit.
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
            // If start throws, the failure is printed and the state returns to idle.
            mMp3Recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            audioRecordIdle();
        }
    }

    private void audioRecorded() {
        mRecordStatus = AUDIO_STATUS_IDLE;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_start);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
        mPublishCommentsVisualizerView.stop();
        // The recorded length is taken from the visualizer's elapsed time, not read from the file.
        mRealRecordTimeMillis = mPublishCommentsVisualizerView.getMilliSeconds();
        try {
            if (mMp3Recorder.isRecording())
                mMp3Recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only changes the UI; playAudio calls it right after handing the file to AudioHelper.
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
        // Writes the recorded length onto the visualizer before stopping it. Both end-of-playback
        // callbacks and the reset in doDismiss call this method.
        mPublishCommentsVisualizerView.setText(mRealRecordTimeMillis);
        mPublishCommentsVisualizerView.stop();
        AudioHelper.getInstance().stopPlaying();
    }

    /**
     * Does nothing when no file exists. Otherwise it toggles: a player that is not playing starts
     * this file and the state becomes playing, and a playing one is stopped.
     */
    private void playAudio() {
        if (mAudioFile.exists()) {
            if (!AudioHelper.getInstance().getMediaPlayer().isPlaying()) {
                AudioHelper.getInstance().play(mAudioFile.getAbsolutePath(), new AudioHelper.onMediaPlayCallBack() {
                    @Override
                    public void preparedPlay() {

                    }

                    @Override
                    public void startPlay() {
                        // Playback measures no volume, so the visualizer runs for the player's
                        // duration and draws random heights in [0, mMaxRecordFractor).
                        mPublishCommentsVisualizerView.start(AudioHelper.getInstance().getMediaPlayer().getDuration(), new VisualizerView.OnVisualizerViewUpdateListener() {
                            @Override
                            public int getCurrentElementHeight() {
                                return mRandom.nextInt(mMaxRecordFractor);
                            }

                            @Override
                            public void arrivedMaxTime() {
                                // Both this timeout and the player's completion callback post
                                // audioPlayIdle to the view's queue; whichever arrives second
                                // repeats the same idle setup.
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
                audioPlaying();
            } else {
                audioPlayIdle();
            }
        }
    }

    /**
     * Acts only while the mask is bound. The mask clears at once, dismiss runs at 150 ms, and the
     * reset and onDismiss run at 200 ms, after the window is gone.
     */
    public void doDismiss() {
        if (mPublishCommentsMask != null) {
            mPublishCommentsMask.setBackgroundResource(R.drawable.transparent);
            mPublishCommentsMask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 150);
            mPublishCommentsMask.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Restores the voice defaults so the next showPopup starts as a fresh dialog
                    // would.
                    postCommentType = POST_COMMENT_TYPE_VOICE;
                    mPublishCommentsRatingBar.setRating(0);
                    mPublishCommentsNavigationTabBar.setModelIndex(0, true);
                    // Clearing the text fires afterTextChanged, which sets mContent to the empty
                    // string.
                    mPublishCommentsTextEdit.setText("");
                    // Playback stops first, then audioRecordIdle sets RECORD_STATUS_IDLE over the
                    // AUDIO_STATUS_IDLE that audioPlayIdle just set.
                    audioPlayIdle();
                    audioRecordIdle();

                    // If text mode was showing, snaps both panels back without animation and
                    // clears isEditShow.
                    if (isEditShow) {
                        mPublishCommentsNavigationTitle.setText("语音点评");
                        ViewHelper.setTranslationX(mPublishCommentsAudioContainer, 0);
                        ViewHelper.setTranslationX(mPublishCommentsTextEdit, -mScreenWidth);
                        isEditShow = isEditShow ? false : true;
                    }

                    if (mPopupActionListener != null) {
                        mPopupActionListener.onDismiss();
                    }
                }
            }, 200);
        }
    }

    /**
     * Each call swaps between text and voice: the title, the slide direction and the text box's
     * focus; isEditShow records which panel is on screen.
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
        isEditShow = isEditShow ? false : true;
    }

    /**
     * Cancels a running hide slide and builds a new set from the views' current offsets, so a
     * reversal continues from where the panels are now. If a show slide is already running,
     * nothing new starts.
     */
    private void animateShow() {
        if (mHideAnimatorSet != null && mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet.cancel();
        }
        if (mShowAnimatorSet == null || (mShowAnimatorSet != null && !mShowAnimatorSet.isRunning())) {
            mShowAnimatorSet = new AnimatorSet();
            // Audio panel moves out to +mScreenWidth while the text box moves in to 0, both over
            // 500 ms.
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mPublishCommentsAudioContainer, "translationX", ViewHelper.getTranslationX(mPublishCommentsAudioContainer), mScreenWidth);
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(mPublishCommentsTextEdit, "translationX", ViewHelper.getTranslationX(mPublishCommentsTextEdit), 0);
            mShowAnimatorSet.setDuration(500);
            mShowAnimatorSet.playTogether(hideAnim, showAnim);
            mShowAnimatorSet.start();
        }
    }

    /**
     * Mirror of animateShow: the audio panel returns to 0 and the text box moves to -mScreenWidth,
     * with the same cancel and no-restart rules.
     */
    private void animateHide() {
        if (mShowAnimatorSet != null && mShowAnimatorSet.isRunning()) {
            mShowAnimatorSet.cancel();
        }
        if (mHideAnimatorSet == null || (mHideAnimatorSet != null && !mHideAnimatorSet.isRunning())) {
            mHideAnimatorSet = new AnimatorSet();
            ObjectAnimator showAnim = ObjectAnimator.ofFloat(mPublishCommentsAudioContainer, "translationX", ViewHelper.getTranslationX(mPublishCommentsAudioContainer), 0);
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mPublishCommentsTextEdit, "translationX", ViewHelper.getTranslationX(mPublishCommentsTextEdit), -mScreenWidth);
            mHideAnimatorSet.setDuration(500);
            mHideAnimatorSet.playTogether(showAnim, hideAnim);
            mHideAnimatorSet.start();
        }
    }


    /*
     *发表评论的回调函数
     */
    public interface PopupActionListener {

        /**
         * postType is POST_COMMENT_TYPE_TEXT or POST_COMMENT_TYPE_VOICE, duration is in whole
         * seconds, and commentScore is twice the rating bar value.
         */
        void onPublish(int postType, File file, long duration, String mContent, float commentScore);

        /**
         * Called only from doDismiss, after its 200 ms reset.
         */
        void onDismiss();
    }
}
