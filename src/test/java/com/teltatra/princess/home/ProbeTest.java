package com.teltatra.princess.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatra.princess.AppTests;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    static void dump(View v, String indent, StringBuilder b) {
        b.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) { try { b.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) {} }
        if (v instanceof TextView) b.append(" '").append(((TextView) v).getText()).append("'");
        b.append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)").append(" ").append(v.getWidth()).append("x").append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", b);
    }

    static void log(String s) {
        try (java.io.FileWriter w = new java.io.FileWriter("/tmp/w2-probe.txt", true)) { w.write(s + "\n"); } catch (java.io.IOException e) { }
    }

    static void idle(long ms) {
        for (int i = 0; i < ms / 50; i++) {
            java.time.Instant t = java.time.Instant.now();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            long d = java.time.Duration.between(t, java.time.Instant.now()).toMillis(); if (d > 100) log("step " + i + " " + java.time.Duration.between(t, java.time.Instant.now()).toMillis() + "ms");
        }
    }

    @Test
    public void probe() {
        AppTests.loginMember();
        log("login done"); HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        log("setup done"); idle(8000);
        int[] tabs = {};
        for (int t : tabs) {
            a.findViewById(t).performClick();
            idle(300);
        }
        StringBuilder b = new StringBuilder();
        dump(a.getWindow().getDecorView(), "", b);
        System.out.println(b);
    }
}
