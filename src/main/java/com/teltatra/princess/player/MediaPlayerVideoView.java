package com.teltatra.princess.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * Video surface of the player screen: a VideoView that reports its states to an
 * IMediaPlayerController (loading while preparing or buffering, error, completion) and can switch
 * its activity to landscape fullscreen and back, by call or, with auto rotation on, by turning the
 * device.
 */
public class MediaPlayerVideoView extends VideoView {

    private IMediaPlayerController mController;
    private boolean mFullscreen;
    private boolean mAutoRotation;
    private OrientationEventListener mOrientationListener;
    /**
     * Last orientation the sensor reported: 1 portrait, 2 landscape, 0 none yet. Tilts between
     * the two keep the last one.
     */
    private int mLastSensorOrientation;

    public MediaPlayerVideoView(Context context) {
        super(context);
        init();
    }

    public MediaPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mController != null) {
                    mController.hideLoading();
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mController != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mController.showLoading();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        mController.hideLoading();
                    }
                }
                return false;
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mController != null) {
                    mController.showError();
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mController != null) {
                    mController.showComplete();
                }
            }
        });
    }

    public void setMediaPlayController(IMediaPlayerController controller) {
        this.mController = controller;
    }

    /**
     * A new source shows the loading state until it is prepared.
     */
    @Override
    public void setVideoPath(String path) {
        if (mController != null) {
            mController.showLoading();
        }
        super.setVideoPath(path);
    }

    /**
     * Fullscreen turns the activity to landscape and hides the status bar; leaving it turns the
     * activity back to portrait. The controller is told the new state.
     */
    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (mController != null) {
            mController.updateFullScreenButtons(fullscreen);
        }
    }

    /**
     * With auto rotation on, turning the device to landscape enters fullscreen and turning it back
     * to portrait leaves it. Only a change of the device's orientation acts, so a fullscreen left
     * by call stays left while the device is still held sideways.
     */
    public void setAutoRotation(boolean autoRotation) {
        mAutoRotation = autoRotation;
        if (autoRotation && mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    boolean landscape = (orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300);
                    boolean portrait = orientation < 30 || orientation > 330;
                    int sensor = landscape ? 2 : portrait ? 1 : mLastSensorOrientation;
                    if (sensor != mLastSensorOrientation) {
                        mLastSensorOrientation = sensor;
                        if (mFullscreen != landscape) {
                            setFullscreen(landscape);
                        }
                    }
                }
            };
        }
        if (mOrientationListener != null) {
            if (autoRotation && getWindowToken() != null) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoRotation && mOrientationListener != null) {
            mOrientationListener.enable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDetachedFromWindow();
    }
}
