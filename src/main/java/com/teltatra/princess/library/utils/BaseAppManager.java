package com.teltatra.princess.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities added to it, in the order added, so they can be finished together.
 */
public class BaseAppManager {

    private static final BaseAppManager instance = new BaseAppManager();

    private final List<Activity> activities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static BaseAppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every activity but the one added last, which stays as the only one kept.
     */
    public synchronized void clearToTop() {
        for (int i = activities.size() - 2; i >= 0; i--) {
            activities.get(i).finish();
            activities.remove(i);
        }
    }

    /**
     * Finishes every activity kept, which closes the app.
     */
    public synchronized void clear() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }
}
