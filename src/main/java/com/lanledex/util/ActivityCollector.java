package com.lanledex.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities so that leaving the app can finish them all.
 */
public class ActivityCollector {
    private static ActivityCollector instance;

    /**
     * Nothing removes an activity except exit, so every activity added stays referenced until
     * then.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every kept activity and forgets them.
     */
    public void exit() {
        // finish only asks each activity to end; the list is cleared at once regardless.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
