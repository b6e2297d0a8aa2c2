/*
 * STAND-IN for the outside statistics SDK, which can't be had here. Instead of sending them to a
 * server, it records the start, with its activity, and each resume and pause, and prints them.
 */
package com.standin.stats;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Statistics {
    private static final List<String> events = new ArrayList<String>();

    private Statistics() {
    }

    public static void start(Context context) {
        record("start " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    /** What has been recorded, oldest first. */
    public static List<String> events() {
        return events;
    }

    private static void record(String event) {
        events.add(event);
        System.out.println("statistics: " + event);
    }
}
