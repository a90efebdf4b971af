/*
 * Opens the activity the splash screen starts, lets it run for eight seconds of wall-clock time,
 * then prints its visible texts and saves a PNG of its decor view. The test does no assertions, so
 * it fails only if a step throws or a wait times out.
 */
package com.teltatra.princess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatra.princess.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its users start it, under Robolectric: the stand-in server (started by
 * TestNiceLookApplication), then the launcher activity, run on to the home screen of a phone-sized
 * display. Prints the texts on that screen and writes a picture of it to target/home.png.
 * Run: mvn -q -B test -Dtest=StartApp -Dredirect.output=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // AppTests.next waits until the splash screen starts another activity and returns that
        // intent.
        Intent home = AppTests.next();
        // The class is read from the intent, not fixed, so the test follows whatever screen the
        // splash opens.
        final Activity activity = Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        final long until = System.currentTimeMillis() + 8000;
        // The condition turns true only after the eight seconds pass. Until then, waitFor keeps
        // advancing the main looper, so the feed can load and draw.
        AppTests.waitFor("the home feed", () -> System.currentTimeMillis() > until);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println(texts(activity.getWindow().getDecorView(), new StringBuilder()));
        View root = activity.getWindow().getDecorView();
        // The decor view has a size only after setup has laid it out under the configured
        // qualifiers, and createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        // FileOutputStream fails when the parent directory is missing, so target is created first.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A hidden view, or one with no on-screen area, is skipped together with its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        // Empty TextViews are skipped, so the dump has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
