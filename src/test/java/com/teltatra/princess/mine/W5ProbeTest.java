package com.teltatra.princess.mine;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class W5ProbeTest {
    @Test
    public void probe() {
        AppTests.loginMember();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("W5 built " + SystemClock.uptimeMillis());
        Object h = org.robolectric.util.ReflectionHelpers.callStaticMethod(android.animation.AnimationHandler.class, "getInstance");
        java.util.List<?> cbs = org.robolectric.util.ReflectionHelpers.getField(h, "mAnimationCallbacks");
        for (Object cb : cbs) {
            System.out.println("W5 cb " + cb);
            if (cb instanceof android.animation.ValueAnimator) {
                System.out.println("W5 dur " + ((android.animation.ValueAnimator) cb).getDuration() + " rep " + ((android.animation.ValueAnimator) cb).getRepeatCount());
                if (cb instanceof android.animation.ObjectAnimator) System.out.println("W5 target " + ((android.animation.ObjectAnimator) cb).getTarget());
            }
        }
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            System.out.println("W5 before " + SystemClock.uptimeMillis());
        }
        home.findViewById(R.id.home_mine).performClick();
        System.out.println("W5 clicked " + SystemClock.uptimeMillis());
        for (int i = 0; i < 30; i++) {
            long t0 = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            System.out.println("W5 t " + SystemClock.uptimeMillis() + " took " + (System.nanoTime() - t0) / 1000000);
        }
    }
}
