/*
 * Records, plays and publishes a voice review in three containers: the publish activity,
 * DialogProjectComments and PopupProjectComments. Each recording is two taps on the record button
 * around two seconds of main-looper time and a real 1.6 s sleep. Playback goes through
 * AudioHelper's shared MediaPlayer, whose shadow is told that every source lasts 2000 ms, so it is
 * playing after 100 ms and has stopped after 2100 ms more. The dialog and the popup pass the
 * recorded length to their listener, which must report 2.
 */
package com.teltatra.princess.unreached;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.PublishCommentTransActivity;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.utils.AudioHelper;
import com.teltatra.princess.widgets.DialogProjectComments;
import com.teltatra.princess.widgets.PopupProjectComments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice reviews recorded through the MP3Recorder stand-in and played back through AudioHelper. */
@RunWith(RobolectricTestRunner.class)
public class VoiceReviewTest {

    @Test
    public void recordPlayAndPublishVoiceReview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // what the device's player makes of a two-second recording
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        PublishCommentTransActivity activity = Robolectric.buildActivity(PublishCommentTransActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishCommentTransActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // A short idle lets the screen finish its setup before the first tap.
        AppTests.idle(100);
        root.findViewById(R.id.publish_comments_publish).performClick();
        // Publishing before any recording stops at this toast.
        assertTrue(ShadowToast.showedToast("请先录音"));

        record(root);
        // A recording leaves exactly one file in the audio directory, which must therefore be
        // empty before the test.
        File[] takes = new File(Constants.StorageDirConfig.audioDir).listFiles();
        assertEquals(1, takes.length);
        AppTests.sleep(1600); // the record button's guard against double taps (1.5 s of the wall clock)
        root.findViewById(R.id.publish_comments_audio_record_btn).performClick(); // play
        AppTests.idle(100);
        assertTrue(AudioHelper.getInstance().getMediaPlayer().isPlaying());
        // 2100 ms runs past the 2000 ms duration given to the media player, so playback has ended.
        AppTests.idle(2100);
        assertFalse(AudioHelper.getInstance().getMediaPlayer().isPlaying());
        ShadowToast.reset();
        root.findViewById(R.id.publish_comments_publish).performClick(); // submitComment is empty
        assertEquals(0, ShadowToast.shownToastCount());

        // the same review as a dialog and as a popup, which hand it to their listener
        final Object[] published = new Object[2];
        DialogProjectComments dialog = new DialogProjectComments(activity, 0, new DialogProjectComments.PopupActionListener() {
            public void onPublish(int postType, File file, long duration, String content, float score) {
                published[0] = duration;
            }

            public void onDismiss() {
            }
        });
        dialog.showPopup(root, 0, null);
        AppTests.idle(100);
        record(dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.publish_comments_publish).performClick();
        // Two seconds of recording reach the listener as a duration of 2.
        assertEquals(2L, published[0]);
        PopupProjectComments popup = new PopupProjectComments(activity, 0, new PopupProjectComments.PopupActionListener() {
            public void onDismiss() {
            }

            public void onPublish(int postType, File file, long seconds, String content, float score) {
                published[1] = seconds;
            }
        });
        popup.showPopup(root, 0, null);
        AppTests.idle(100);
        record(popup.getContentView());
        popup.getContentView().findViewById(R.id.publish_comments_publish).performClick();
        assertEquals(2L, published[1]);
    }

    /** Records two seconds. */
    private static void record(View root) {
        // The same button starts and stops recording; the tips label confirms that recording
        // began.
        View button = root.findViewById(R.id.publish_comments_audio_record_btn);
        button.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.label_project_comment_audio_recording),
                ((TextView) root.findViewById(R.id.publish_comments_audio_tips)).getText().toString());
        AppTests.idle(2000);
        // Real time passes so the stop tap gets through the button's double-tap guard.
        AppTests.sleep(1600);
        button.performClick();
    }
}
