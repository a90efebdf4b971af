/*
 * Plays audio through one MediaPlayer held by a lazily built singleton. play resets the player,
 * loads the source and prepares it asynchronously. When preparation finishes, the prepared
 * listener starts playback and notifies the caller. Completion, or an error the error listener
 * leaves unhandled by returning false, reaches the caller's completion listener. stopPlaying and
 * getMediaPlayer use the same player, so each play call replaces the source loaded before.
 */
package com.teltatra.princess.utils;

import android.media.MediaPlayer;

import com.teltatra.princess.library.storage.StorageUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.TLog;

import java.io.IOException;

public class AudioHelper {
    private static final String TAG = AudioHelper.class.getSimpleName();
    private MediaPlayer mediaPlayer;

    private AudioHelper() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * The holder class is initialised on the first call, so the instance and its player are
     * created once, lazily, under the JVM's class-initialisation lock.
     */
    public static AudioHelper getInstance() {
        return AudioHelperHolder.instance;
    }

    private static class AudioHelperHolder {
        private static AudioHelper instance = new AudioHelper();
    }

    public interface onMediaPlayCallBack {
        void preparedPlay();

        void startPlay();
    }


    /**
     * The millisecond timestamp keeps successive recordings apart; ".mp3" is appended after
     * StorageUtils builds the path.
     */
    public String newRecordFilePath(){
        return StorageUtils.getFilePath("AudioRecord_NiceLookApp_"+System.currentTimeMillis())+".mp3";
    }

    /**
     * An empty audio string does nothing, not even preparedPlay. Listeners are installed again on
     * every call, replacing the previous ones.
     */
    public void play(final String audio, final onMediaPlayCallBack callBack, MediaPlayer.OnCompletionListener completionListener) {
        if (!CommonUtils.isEmpty(audio)) {
            if (callBack != null)callBack.preparedPlay();
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            if (completionListener != null) mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    TLog.debug(TAG, "AudioHelper Play Error --> " + what);
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    stopPlaying();
                    mediaPlayer.start();
                    if (callBack != null) callBack.startPlay();
                }
            });
            try {
                // reset returns the player to the idle state, where setDataSource is allowed, so a
                // player that is playing or has finished can be reused.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(audio);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // Report the failed source the same way a playback error ends: through completion.
                if (completionListener != null) completionListener.onCompletion(mediaPlayer);
            }
        }
    }

    public void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
