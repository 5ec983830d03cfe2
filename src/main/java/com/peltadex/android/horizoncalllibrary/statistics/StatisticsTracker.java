/*
 * Appends event strings to one static list; both methods synchronize on the class, so calls from
 * several threads each add a whole entry.
 */
package com.peltadex.android.horizoncalllibrary.statistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the activity events that are reported as statistics: "type:start" or "type:stop",
 * with ":resume" for resume and pause.
 */
public final class StatisticsTracker {

    private static final List<String> events = new ArrayList<>();

    private StatisticsTracker() {
    }

    public static synchronized void activityStarted(String type, boolean resumed) {
        // activityStarted("M", true) adds "M:start:resume"; with false it adds "M:start".
        events.add(type + ":start" + (resumed ? ":resume" : ""));
    }

    public static synchronized void activityStopped(String type, boolean paused) {
        events.add(type + ":stop" + (paused ? ":resume" : ""));
    }
}
