package com.teltatra.princess.account;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.os.Looper;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiagW3Test {
    @Test
    public void diag() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AppTests.deviceToken();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        dump("after home setup");
        home.findViewById(R.id.home_mine).performClick();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(10); }
        dump("after 2s");
    }

    static void dump(String when) throws Exception {
        Field f = AnimationHandler.class.getDeclaredField("mAnimationCallbacks");
        f.setAccessible(true);
        List<?> l = (List<?>) f.get(AnimationHandler.getInstance());
        System.out.println("W3DIAG " + when + ": " + l);
        for (Object o : l) if (o instanceof android.animation.ValueAnimator) {
            android.animation.ValueAnimator va = (android.animation.ValueAnimator) o;
            System.out.println("W3DIAG   " + va + " target=" + (va instanceof android.animation.ObjectAnimator ? ((android.animation.ObjectAnimator) va).getTarget() : null) + " repeat=" + va.getRepeatCount() + " listeners=" + va.getListeners() + " updl=" + va.getClass());
            try { Field uf = android.animation.ValueAnimator.class.getDeclaredField("mUpdateListeners"); uf.setAccessible(true); System.out.println("W3DIAG   upd=" + uf.get(va)); } catch (Exception e) {}
        }
    }
}
