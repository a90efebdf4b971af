/*
 * Runs a translucent page where the user posts a comment either as a voice recording or as typed
 * text, with an optional star score. initListeners reads the extras first, and initParams then
 * uses them to decide edit mode and whether the score area shows, before wiring the tab bar,
 * buttons and mask. On the voice side, recordState works as a state machine. initToolbar drives it
 * only after the runtime permission check, dispatching to startRecording, stopRecording and
 * togglePlayback, while startPlaying and stopPlaying set the playback UI. All of these share
 * audioFile, recorder, recordedMillis and the visualizer view. Switching tabs slides the two input
 * panels by translationX and sets inputMode, and publish reads inputMode to choose which input to
 * check.
 */
package com.teltatra.princess.app.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.czt.mp3recorder.MP3Recorder;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.teltatra.princess.R;
import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.app.base.BaseNoneStatucBarCompatActivity;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.storage.StorageUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.InputMethodUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.FlexibleRatingBar;
import com.teltatra.princess.library.widgets.NavigationTabBar;
import com.teltatra.princess.library.widgets.ResizeLayout;
import com.teltatra.princess.library.widgets.VisualizerView;
import com.teltatra.princess.utils.AudioHelper;
import com.teltatra.princess.utils.HaokanDlgUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 继承自BaseNoneStatucBarCompatActivity
 *
 * @see BaseNoneStatucBarCompatActivity
 */
@RuntimePermissions
public class PublishCommentTransActivity extends BaseNoneStatucBarCompatActivity {

    /**
     * These fields are filled by the ViewBinder's bind and nulled by its unbind. Each declared
     * type must match the class of the view in the layout, or the cast fails.
     */
    @Bind(R.id.publish_comments_resize_layout) ResizeLayout mResizeLayout;
    @Bind(R.id.publish_comments_mask) ListView mPublishCommentsMask;
    @Bind(R.id.publish_comments_rating_bar) FlexibleRatingBar mPublishCommentsRatingBar;
    @Bind(R.id.publish_comments_navigation_title) TextView mPublishCommentsNavigationTitle;
    @Bind(R.id.publish_comments_navigation_tab_bar) NavigationTabBar mPublishCommentsNavigationTabBar;
    @Bind(R.id.publish_comments_text_edit) EditText mPublishCommentsTextEdit;
    @Bind(R.id.publish_comments_visualizer_view) VisualizerView mPublishCommentsVisualizerView;
    @Bind(R.id.publish_comments_audio_record_btn) ImageButton mPublishCommentsAudioRecordBtn;
    @Bind(R.id.publish_comments_audio_tips) TextView mPublishCommentsAudioTips;
    @Bind(R.id.publish_comments_audio_container) RelativeLayout mPublishCommentsAudioContainer;
    @Bind(R.id.publish_comments_publish) TextView mPublishCommentsPublish;
    @Bind(R.id.publish_comments_cancel) TextView mPublishCommentsCancel;
    @Bind(R.id.publish_comments_action_button_container) LinearLayout mPublishCommentsActionButtonContainer;
    @Bind(R.id.publish_comments_input_place_holder) FrameLayout mPublishCommentsInputPlaceHolder;
    @Bind(R.id.publish_comments_score_container) LinearLayout mPublishCommentsScoreContainer;

    //文字编辑框中输入的文字
    private String inputText;
    //当前录音的状态,默认为10(10:准备录音,20:录音中,30:录音结束/可播放,40:播放中)
    private int recordState = 10;
    //录音对象
    private MP3Recorder recorder = null;
    //录音存储路径
    private File audioFile = null;
    //最大的元素高度分数(这个值控制录音波形中的竖杠的高度)
    private int maxElementFractor = 0;
    //最终录制的毫秒时间
    private long recordedMillis = 0;
    //随机对象,用于最后生成波形
    private Random random = null;
    //当前用户输入内容的模式,默认为语音输入(2:语音,1:文字)
    private int inputMode = 2;
    //等待Dialog
    private Dialog waitingDialog = null;

    //我的评分
    private float myScore = 0.0f;
    //是否是售后回访
    private boolean isFeedback = false;
    //项目ID
    private int projectId = 0;
    //父评论ID
    private int receiveId = 0;
    //父评论根的ID
    private int receiveRootId = 0;
    //父评论发布者名称
    private String receiveName = null;
    //提示文字
    private String hintText = null;
    //长评论ID
    private int longId = 0;
    //主题评论ID
    private int infoId = -1;

    /**
     * This is true only when infoId arrived as something other than -1. It hides and disables the
     * score area, and it makes publish call cleanupAudioFile instead of submitComment.
     */
    private boolean isEditMode = false;
    //UI线程操作对象
    private Handler mainHandler = null;

    /**
     * The handler is created before super.onCreate, so it is already set if the base's creation
     * steps reach initParams. initParams posts to it.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        //UI线程操作助手
        mainHandler = new Handler(getMainLooper());
        super.onCreate(savedInstanceState);
    }

    @Override protected boolean isToolbarCustom() {return true;}

    @Override protected String getTitleText() {return null;}

    @Override protected boolean isBackHidden() {return false;}

    /**
     * The base passes the intent extras here. Fields are only read when extras exist; otherwise
     * they keep their declared defaults.
     */
    @Override protected void initListeners(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //长评论ID
            longId = savedInstanceState.getInt("KEY_BUNDLE_LONG_ID", -1);
            //我自己的评分
            myScore = savedInstanceState.getFloat("KEY_BUNDLE_MY_SCORE");
            //是否是售后回访
            isFeedback = savedInstanceState.getBoolean("KEY_BUNDLE_IS_FEEDBACK");
            //项目ID
            projectId = savedInstanceState.getInt("KEY_BUNDLE_PROJECT_ID");
            //目标评论ROOT_ID
            receiveRootId = savedInstanceState.getInt("KEY_BUNDLE_RECEIVE_ROOT_ID");
            //目标评论ID
            receiveId = savedInstanceState.getInt("KEY_BUNDLE_RECEIVE_ID");
            //目标评论发布者名称
            receiveName = savedInstanceState.getString("KEY_BUNDLE_RECEIVE_NAME");
            //编辑框的hint文字
            hintText = savedInstanceState.getString("KEY_BUNDLE_HINT");
            //主题评论ID
            infoId = savedInstanceState.getInt("KEY_BUNDLE_INFO_ID", -1);

            // infoId 不为 -1 时为编辑模式
            if (infoId == -1) {
                // isEditMode is set only in this method, so without extras it stays false.
                isEditMode = false;
            } else {
                // Any infoId other than -1, including 0, turns on edit mode.
                isEditMode = true;
            }
        }
    }

    @Override protected int getLayoutId() {
        // Every id bound in the ViewBinder must exist in this layout.
        return R.layout.activity_publish_comment_transparent;
    }

    /**
     * 状态栏透明化
     */
    @Override public void setContentView(int layoutResID) {
        // super runs first so the content frame already holds the inflated layout before its first
        // child is changed.
        super.setContentView(layoutResID);
        // The translucent status flag is only applied on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Child 0 of the content frame is the layout root. Setting fitsSystemWindows to false
            // lets it draw under the translucent status bar instead of being padded below it.
            ViewGroup contentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            ((ViewGroup) contentView.getChildAt(0)).setFitsSystemWindows(false);
        }
    }

    @Override protected void initParams(Bundle savedInstanceState) {
        // random is only used for the bar heights during playback.
        random = new Random();

        //初始化跳出式的等待框
        waitingDialog = HaokanDlgUtil.showProgressDialog(PublishCommentTransActivity.this, getString(R.string.dialog_waiting), new DialogInterface.OnCancelListener() {
            // Cancelling the waiting dialog also cancels the OkHttp calls tagged with this
            // activity's tag.
            @Override public void onCancel(DialogInterface dialog) {
                //Dialog取消时取消OkHttp网络调用
                OkHttpClientManager.getInstance().cancelTag(activityTag);
            }
        });
        // 获取单个元素最大的高度分数
        maxElementFractor = mPublishCommentsVisualizerView.getMaxElementFractor();

        // 默认评分条可用
        mPublishCommentsRatingBar.setEnabled(true);
        // 如果longId大于0,禁掉评分条
        if (longId > 0) {
            // longId > 0 is checked first, and edit mode gives the same result. For example,
            // longId 12 leaves the score area hidden and the rating bar disabled. longId stays at
            // -1 or 0 when it is absent, which skips this branch.
            mPublishCommentsRatingBar.setEnabled(false);
            mPublishCommentsScoreContainer.setVisibility(View.GONE);
        } else if (isEditMode) {
            mPublishCommentsRatingBar.setEnabled(false);
            mPublishCommentsScoreContainer.setVisibility(View.GONE);
        } else {
            //已有评分时隐藏评分区域
            if (myScore > 0) {
                // An existing score, such as myScore 4.0, hides the container but leaves the
                // rating bar enabled. A score of 0 shows it.
                mPublishCommentsScoreContainer.setVisibility(View.GONE);
            } else {
                mPublishCommentsScoreContainer.setVisibility(View.VISIBLE);
            }
        }
        // 布局中默认语音页面显示在前,所以这里需要把文字输入框移动到屏幕外边去
        ViewHelper.setTranslationX(mPublishCommentsAudioContainer, 0);
        // The text box starts one screen width to the left, and the audio panel starts in place.
        // The two show…Animation methods move them between these positions and the opposite side.
        ViewHelper.setTranslationX(mPublishCommentsTextEdit, -screenWidth);

        ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Tab order matters: the listener maps index 0 to voice (inputMode 2) and index 1 to text
        // (inputMode 1).
        models.add(new NavigationTabBar.Model(
                getResources().getDrawable(R.drawable.ic_tab_voice), 0xff4bbdf8
        ));
        models.add(new NavigationTabBar.Model(
                getResources().getDrawable(R.drawable.ic_tab_text), 0xff4bbdf8
        ));
        mPublishCommentsNavigationTabBar.setModels(models);
        //默认选中语音点评
        mPublishCommentsNavigationTabBar.setModelIndex(0, true);

        //如果有提示文字,就设置到文字编辑框上
        if (!CommonUtils.isEmpty(hintText)) {
            mPublishCommentsTextEdit.setHint(hintText);
        }

        //文字编辑框输入监听
        mPublishCommentsTextEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                // The text is trimmed, so leading and trailing spaces never reach publish.
                inputText = s.toString().trim();
            }
        });

        //初始化监听器
        mPublishCommentsNavigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override public void onStartTabSelected(NavigationTabBar.Model model, int index) {}

            // switchInputMode flips isTextMode on each call and does not read index. The index
            // only drives inputMode and the button area below.
            @Override public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                //切换输入模式的动画
                switchInputMode();
                //切换输入模式
                switch (index) {
                    case 0:
                        // Leaving for text (case 1) stops recording or playback, which moves state
                        // 20 or 40 to 30. That is why only 10 and 30 are handled here.
                        inputMode = 2;
                        //如果是处于准备录音状态,就隐藏取发按钮区域
                        if (recordState == 10) {
                            if (mPublishCommentsActionButtonContainer.getVisibility() == View.VISIBLE) {
                                mPublishCommentsActionButtonContainer.setVisibility(View.GONE);
                            }
                        } else if (recordState == 30) {
                            //如果是处于录音结束状态,就显示取发按钮的区域
                            if (mPublishCommentsActionButtonContainer.getVisibility() == View.GONE) {
                                mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1:
                        inputMode = 1;

                        //如果处于正在录音的状态,则立即停止
                        if (recordState == 20) {
                            // stopRecording keeps the take and records its length, so it can be
                            // played or published after returning to voice.
                            stopRecording();
                            //如果处于正在播放状态,立即停止播放
                        } else if (recordState == 40) {
                            stopPlaying();
                        }
                        // Text mode always needs the publish and cancel buttons.
                        if (mPublishCommentsActionButtonContainer.getVisibility() == View.GONE) {
                            mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        //外层蒙层单击监听事件(点击关闭当前Activity)
        mPublishCommentsMask.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // Any touch event on the mask closes the page, not only a tap. Returning false
                // leaves the event unconsumed.
                closeActivity();
                return false;
            }
        });

        //取消当前页面的监听
        mPublishCommentsCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //如果当前是语音输入模式,那么把当前录音状态重置为准备状态
                if (inputMode == 2) {
                    // In voice mode, cancel only discards the take visually and keeps the page
                    // open. In text mode it closes the page.
                    resetRecording();
                    //如果是文本输入模式,那么就直接关闭页面
                } else if (inputMode == 1) {
                    closeActivity();
                }
            }
        });

        //录音/播放按钮监听事件(开始录音/停止录音/播放/停止播放),录音控制
        mPublishCommentsAudioRecordBtn.setOnClickListener(new NoneFastClickListener(1500) {
            @Override public void OnNoneFastClick(View v) {
                // The PermissionsDispatcher check runs initToolbar only once RECORD_AUDIO and
                // WRITE_EXTERNAL_STORAGE are granted. Otherwise it goes to the rationale, denied
                // or never-ask-again handlers below.
                PublishCommentTransActivityPermissionsDispatcher.recordAudioWithPermissionCheck(PublishCommentTransActivity.this);
            }
        });

        //发布按钮监听事件
        mPublishCommentsPublish.setOnClickListener(new NoneFastClickListener() {
            @Override public void OnNoneFastClick(View v) {
                //如果处于播放状态,需要停止播放
                if (recordState == 40) {
                    // Playback is stopped before publishing so the player and visualizer are not
                    // left running.
                    stopPlaying();
                }
                if (inputMode == 1) {
                    if (CommonUtils.isEmpty(inputText)) {
                        Toast.makeText(activityContext, "请输入文字内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (inputMode == 2) {
                    // A File object only names a path, so exists() also rejects a path that was
                    // built but never recorded to.
                    if (audioFile == null || !audioFile.exists()) {
                        Toast.makeText(activityContext, "请先录音", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Duration is passed in whole seconds and the score in the range 0 to 10. For
                // example, 65400 ms becomes 65 s, and 3.5 stars becomes 7.0.
                if (isEditMode) {
                    cleanupAudioFile(inputMode,
                            audioFile, recordedMillis / 1000, inputText, mPublishCommentsRatingBar.getRating() * 2);
                } else {
                    submitComment(inputMode,
                            audioFile, recordedMillis / 1000, inputText, mPublishCommentsRatingBar.getRating() * 2);
                }
            }
        });

        //布局高度监听,记录键盘的弹出/收起
        mResizeLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override public void OnSoftPop(final int keyboardHeight) {
                // The resize callbacks only log keyboard heights.
                logMessage("OnSoftPop --- " + keyboardHeight);
            }

            @Override public void OnSoftClose(int keyboardHeight) {
                logMessage("OnSoftClose --- " + keyboardHeight);
            }

            @Override public void OnSoftChanegHeight(int keyboardHeight) {
                logMessage("OnSoftChanegHeight --- " + keyboardHeight);
            }
        });

        // The mask darkens half a second after setup. The null check covers the field having been
        // cleared by unbind before the delay ends.
        mainHandler.postDelayed(new Runnable() {
            @Override public void run() {
                if (mPublishCommentsMask != null) {
                    mPublishCommentsMask.setBackgroundResource(R.color.color_alpha_60_black);
                }
            }
        }, 500);

        // This listener only logs the text box's old and new bounds.
        mPublishCommentsTextEdit.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                logMessage("left : " + left);
                logMessage("top : " + top);
                logMessage("right : " + right);
                logMessage("bottom : " + bottom);
                logMessage("oldLeft : " + oldLeft);
                logMessage("oldTop : " + oldTop);
                logMessage("oldRight : " + oldRight);
                logMessage("oldBottom : " + oldBottom);
            }
        });
    }

    /**
     * 编辑模式时,录音文件不存在则处理缓存目录中的录音文件
     */
    private void cleanupAudioFile(int inputMode, File audioFile, long audioDurationSecond, String commentText, float score) {
        // This only acts when the given file is missing. It then deletes the file named by
        // AudioHelper's newRecordFilePath inside the app cache directory.
        if (audioFile == null || !audioFile.exists()) {
            StorageUtils.deleteFile(new File(getCacheDir(), AudioHelper.getInstance().newRecordFilePath()));
        }
    }

    /**
     * 录音/播放按钮监听事件(开始录音/停止录音/播放/停止播放),录音控制
     */
    @NeedsPermission(value = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void initToolbar() {
        //如果录音文件为空,生成录音文件的存储路径
        if (audioFile == null) {
            //生成唯一的录音文件名称
            audioFile = new File(Constants.StorageDirConfig.audioDir
                    + File.separator + AudioHelper.getInstance().newRecordFilePath());
        }

        // audioFile and recorder are created on the first allowed tap and then reused, so later
        // takes after a reset target the same path.
        if (recorder == null) {
            //创建录音对象
            recorder = new MP3Recorder(audioFile);
        }
        //根据当前的录音状态,进行不同的处理(开始录制,停止录制,播放)
        switch (recordState) {
            //录音按钮当前若为开始状态,说明一切准备就绪,可以开始录音.按钮变为停止按钮
            case 10:
                startRecording();
                break;
            //录音按钮当前若为停止状态,说明点击后即将停止录音.按钮变为播放按钮
            case 20:
                stopRecording();
                break;
            //录音按钮当前若为播放状态,说明点击后即将播放录音,按钮变为停止播放按钮
            case 30:
            // States 30 and 40 share togglePlayback, which decides from the player's own isPlaying
            // whether to start or stop.
            case 40:
                togglePlayback();
                break;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This hands the result to PermissionsDispatcher, which calls initToolbar on grant or the
        // denied or never-ask-again handler otherwise.
        PublishCommentTransActivityPermissionsDispatcher.onRecordAudioPermissionResult(this, requestCode, grantResults);
    }

    @OnShowRationale(value = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRecordRationale(PermissionRequest request) {
        // The dialog cannot be dismissed by the back key or an outside touch (the false argument).
        // The user must pick allow or deny.
        showPermissionDialog(R.string.permission_audio_rationale, request);
    }

    @OnPermissionDenied(value = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onRecordPermissionDenied() {
        // Each denial only shows a toast, and recording does not start.
        showToast(getString(R.string.permission_audio_denied));
    }

    @OnNeverAskAgain(value = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onRecordPermissionNeverAskAgain() {
        showToast(getString(R.string.permission_audio_never_askagain));
    }

    private void showPermissionDialog(@StringRes int messageResId, final PermissionRequest request) {
        HaokanDlgUtil.showOperationDialog(PublishCommentTransActivity.this, getString(R.string.permission_title),
                getString(messageResId), getString(R.string.button_allow),
                getString(R.string.button_deny), false,
                new HaokanDlgUtil.onDialogButtonClickListener() {
                    @Override public void onConfirm() {
                        // proceed asks the system for the permissions again. cancel ends the
                        // request, and PermissionsDispatcher then calls onRecordPermissionDenied.
                        request.proceed();
                    }

                    @Override public void onCancel2() {
                        request.cancel();
                    }
                }).show();
    }

    @Override protected void processLogic() {

    }

    @Override protected void onBackAction() {

    }

    @Override protected boolean isRegisterEventBus() {
        return false;
    }

    @Override protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * 重新设置成录音前的状态
     */
    private void resetRecording() {
        // This returns the UI to state 10. The file on disk and the recorder object are left as
        // they are.
        recordState = 10;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_record_start);
        mPublishCommentsAudioTips.setText(activityContext.getResources().getString(R.string.label_project_comment_tips));
        mPublishCommentsActionButtonContainer.setVisibility(View.GONE);
        mPublishCommentsVisualizerView.stop();
        mPublishCommentsVisualizerView.resetAllViews();
        AudioHelper.getInstance().stopPlaying();
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // recordedMillis is cleared here and only set again by stopRecording.
        recordState = 20;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_recording);
        mPublishCommentsAudioTips.setText(activityContext.getResources().getString(R.string.label_project_comment_audio_recording));
        mPublishCommentsActionButtonContainer.setVisibility(View.GONE);
        recordedMillis = 0;

        // 设置最长5分钟的录音
        mPublishCommentsVisualizerView.start(300000L, new VisualizerView.OnVisualizerViewUpdateListener() {
            // Volume is scaled in steps of 500 with integer division. For example, volume 1200
            // gives ratio 2, then 2 × maxElementFractor. Any volume below 500 gives a flat bar.
            @Override public int getCurrentElementHeight() {
                // 生成新的元素高度
                int ratio = recorder.getVolume() / 500;
                return (int) ((float) ratio * maxElementFractor);
            }

            // The limit is 300000 ms, or 5 minutes. The UI work is posted to mainHandler so it
            // runs on the main thread.
            @Override public void arrivedMaxTime() {
                //切换到主线程处理
                mainHandler.post(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(activityContext, "最长录制5分钟", Toast.LENGTH_SHORT).show();
                        stopRecording();
                    }
                });
            }
        });
        // The visualizer is already running at this point, so on failure resetRecording stops it
        // and returns to state 10.
        try {
            recorder.start();
        } catch (Exception e) {
            logMessage("录音权限未开启,录音异常");
            showToast("请确保允许了录音权限");
            resetRecording();
        }
    }

    /**
     * 暂停录制
     */
    private void stopRecording() {
        recordState = 30;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_start);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
        // The length is taken from the visualizer's elapsed time, not from the recorder.
        mPublishCommentsVisualizerView.stop();
        // 记录录制过的时间
        recordedMillis = mPublishCommentsVisualizerView.getMilliSeconds();

        try {
            // The isRecording guard skips stop when recording never began. Errors are only
            // printed, and the state stays 30.
            if (recorder.isRecording()) {
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放录音
     */
    private void startPlaying() {
        // This only sets the UI. The player itself is started by AudioHelper.play in
        // togglePlayback.
        recordState = 40;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_stop);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 暂停播放录音
     */
    private void stopPlaying() {
        recordState = 30;
        mPublishCommentsAudioRecordBtn.setImageResource(R.drawable.ic_voice_play_start);
        mPublishCommentsAudioTips.setText("");
        mPublishCommentsActionButtonContainer.setVisibility(View.VISIBLE);
        // This puts the recorded length back on the visualizer after playback.
        mPublishCommentsVisualizerView.setText(recordedMillis);
        mPublishCommentsVisualizerView.stop();
        AudioHelper.getInstance().stopPlaying();
    }

    /**
     * 处理语音的播放
     */
    private void togglePlayback() {
        // 播放录音,必须是录音文件存在
        if (audioFile.exists()) {
            //不在播放录音,那就开始播放录音
            if (!AudioHelper.getInstance().getMediaPlayer().isPlaying()) {
                // The UI switches to state 40 right after this call returns, and the callbacks
                // later drive the visualizer and stop.
                AudioHelper.getInstance().play(audioFile.getAbsolutePath(), new AudioHelper.onMediaPlayCallBack() {
                    @Override public void preparedPlay() {
                    }

                    // The visualizer runs for the player's reported duration. Its bars are random
                    // because no volume is read during playback.
                    @Override public void startPlay() {
                        //当音频开始播放,传入回调数据,实时更新VisualizerView的播放圆角矩形动画
                        mPublishCommentsVisualizerView.start(AudioHelper.getInstance().getMediaPlayer().getDuration(), new VisualizerView.OnVisualizerViewUpdateListener() {
                            @Override public int getCurrentElementHeight() {
                                // nextInt needs maxElementFractor above zero and returns a value
                                // from 0 up to one less than it.
                                return random.nextInt(maxElementFractor);
                            }

                            @Override public void arrivedMaxTime() {
                                // Both the time limit and completion post stopPlaying through the
                                // view so it runs on the UI thread.
                                mPublishCommentsAudioContainer.post(new Runnable() {
                                    @Override public void run() {
                                        stopPlaying();
                                    }
                                });
                            }
                        });
                    }
                }, new MediaPlayer.OnCompletionListener() {
                    @Override public void onCompletion(MediaPlayer mp) {
                        // This runs when the player finishes on its own and resets the UI to state
                        // 30.
                        mPublishCommentsAudioContainer.post(new Runnable() {
                            @Override public void run() {
                                //通知AudioHelper音频播放器,结束播放
                                stopPlaying();
                            }
                        });
                    }
                });
                //开始播放
                startPlaying();
            } else {
                //停止播放
                stopPlaying();
            }
        }
    }

    /**
     * 关闭当前的Activity
     */
    public void closeActivity() {
        // Any recording or playback is stopped before finish, so the recorder and player are not
        // left running.
        if (recordState == 20) {
            stopRecording();
        } else if (recordState == 40) {
            stopPlaying();
        }
        finish();
    }

    /**
     * 标记当前输入模式是否是文本输入模式,默认为false,语音输入
     */
    private boolean isTextMode = false;
    /**
     * These are kept so each show…Animation method can cancel the other's running set or skip
     * restarting its own.
     */
    AnimatorSet textModeAnimator, voiceModeAnimator;

    private void switchInputMode() {
        //如果是语音输入模式,切换至文字输入模式
        if (!isTextMode) {
            // The title and focus follow isTextMode, which this method flips at the end.
            mPublishCommentsNavigationTitle.setText("文字点评");
            //显示文字编辑框,隐藏语音输入框
            showTextInputAnimation();
            //启用焦点
            mPublishCommentsTextEdit.requestFocus();
        } else {    //如果是文字输入模式,切换至语音输入模式
            mPublishCommentsNavigationTitle.setText("语音点评");
            //显示语音输入框,隐藏文字编辑框
            showVoiceInputAnimation();
            //移除焦点
            mPublishCommentsTextEdit.clearFocus();
        }
        isTextMode = !isTextMode;
        // The keyboard is toggled rather than explicitly shown or hidden, so it relies on its
        // state matching the mode being left.
        InputMethodUtils.with(PublishCommentTransActivity.this).toggleSoftInput();
    }

    /**
     * 显示文字输入框
     */
    private void showTextInputAnimation() {
        //如果正在执行显示语音输入动画,那么停止显示语音动画
        if (null != voiceModeAnimator) {
            if (voiceModeAnimator.isRunning()) {
                voiceModeAnimator.cancel();
            }
        }
        //如果正在执行显示文字编辑动画,直接return
        if (null != textModeAnimator) {
            // If the same animation is already running, it is not restarted.
            if (textModeAnimator.isRunning()) return;
        }
        textModeAnimator = new AnimatorSet();
        // Both animators start from the current translation, so a cancelled slide continues from
        // where it stopped instead of jumping.
        ObjectAnimator audioDisappearAnimator = ObjectAnimator.ofFloat(mPublishCommentsAudioContainer, "translationX", ViewHelper.getTranslationX(mPublishCommentsAudioContainer), (float) screenWidth);
        ObjectAnimator editAppearAnimator = ObjectAnimator.ofFloat(mPublishCommentsTextEdit, "translationX", ViewHelper.getTranslationX(mPublishCommentsTextEdit), 0);
        // Both panels move together over 500 ms.
        textModeAnimator.setDuration(500);
        textModeAnimator.playTogether(
                audioDisappearAnimator,
                editAppearAnimator
        );
        textModeAnimator.start();
    }

    /**
     * 显示语音输入框
     */
    private void showVoiceInputAnimation() {
        //如果正在执行显示文字编辑动画,那么停止显示文字编辑动画
        if (null != textModeAnimator) {
            if (textModeAnimator.isRunning()) {
                textModeAnimator.cancel();
            }
        }
        //如果正在执行显示语音输入动画,直接return
        if (null != voiceModeAnimator) {
            if (voiceModeAnimator.isRunning()) return;
        }

        voiceModeAnimator = new AnimatorSet();
        ObjectAnimator audioAppearAnimator = ObjectAnimator.ofFloat(mPublishCommentsAudioContainer, "translationX", ViewHelper.getTranslationX(mPublishCommentsAudioContainer), 0);
        // This is the mirror of the text animation: audio slides back to 0 and the text box
        // returns to -screenWidth.
        ObjectAnimator editDisappearAnimator = ObjectAnimator.ofFloat(mPublishCommentsTextEdit, "translationX", ViewHelper.getTranslationX(mPublishCommentsTextEdit), (float) -screenWidth);
        voiceModeAnimator.setDuration(500);

        voiceModeAnimator.playTogether(
                audioAppearAnimator, editDisappearAnimator
        );
        voiceModeAnimator.start();
    }

    /**
     * 空方法
     */
    private void submitComment(int inputMode,
                               File audioFile,
                               long audioDuration,
                               String commentText,
                               float score) {
    }
}
