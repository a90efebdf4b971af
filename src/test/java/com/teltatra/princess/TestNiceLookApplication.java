package com.teltatra.princess;

import android.provider.Settings;

import com.teltatra.princess.utils.TokenHelper;
import com.teltatra.princess.utils.UrlHelper;
import com.teltatra.princess.utils.UserDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.io.IOException;

import server.Server;

/**
 * The application under Robolectric (found by its name): starts the stand-in backend on a free
 * port of this machine and points the app at it before the app starts, and gives the device the
 * ANDROID_ID a real one has (the app's device token is asked for with it). Each test starts as a
 * fresh install in a new process: the cache a previous test left behind is removed and the app's
 * singletons and the default EventBus (with the subscribers and main-thread queue of earlier tests)
 * start empty. Frames come as the test moves the clock on (AppTests.waitFor), so that
 * the app's endless animations (the loading dots, the banner) let the main looper go idle.
 */
public class TestNiceLookApplication extends NiceLookApplication {

    public static Server server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = new Server(0).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("princess.baseUrl", server.getBaseUrl());
            System.setProperty("princess.imgUrl", server.getBaseUrl());
        }
        ShadowChoreographer.setPaused(true);
        delete(getCacheDir());
        renew(TokenHelper.class);
        renew(UserDataHelper.class);
        renew(UrlHelper.class);
        newEventBus();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b6c0e9d1a4b37");
        super.onCreate();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }

    /** Replaces the instance a singleton's holder class keeps with a new one. */
    private static void renew(Class<?> type) {
        try {
            for (Class<?> holder : type.getDeclaredClasses()) {
                for (Field field : holder.getDeclaredFields()) {
                    if (field.getType() == type) {
                        Constructor<?> constructor = type.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        field.setAccessible(true);
                        field.set(null, constructor.newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void newEventBus() {
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
