/*
 * Opens the video player with a normal and a high-quality URL and checks it through Robolectric's
 * ShadowVideoView. The shadow records the path and the play state, and the test fires the prepared
 * and completion listeners itself. After each one it advances the main looper so the screen can
 * react. The loading overlay hides after preparation, the play button pauses playback, and
 * completion leaves the seek bar at 1000.
 */
package com.teltatra.princess.unreached;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.teltatra.princess.R;
import com.teltatra.princess.TestNiceLookApplication;
import com.teltatra.princess.app.ui.activity.PlayVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    @Test
    public void playsTheHighQualityVideoWhileOnline() {
        // The URL points at the test server; the high-quality extra is the same URL with ?q=hd
        // added.
        String url = TestNiceLookApplication.server.getBaseUrl() + "download/clip.mp4";
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                        .putExtra("KEY_BUNDLE_URL", url).putExtra("KEY_BUNDLE_URL_H", url + "?q=hd")).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) activity.findViewById(R.id.play_video_player_view));
        // The ?q=hd suffix shows the player was given the high-quality path.
        assertEquals(url + "?q=hd", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        View loading = activity.findViewById(R.id.play_video_loading_container);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Preparation is fired by hand, and a second of looper time lets the screen hide its
        // loading view.
        video.getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, loading.getVisibility());

        // Tapping play on a video that is playing pauses it.
        activity.findViewById(R.id.play_video_control_play_btn).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        video.getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // After completion and 100 ms of looper time, the seek bar reads 1000.
        assertEquals(1000, ((SeekBar) activity.findViewById(R.id.play_video_control_seekbar)).getProgress());
    }
}
