/*
 * Holds one pending refresh reason shared by all threads; both methods lock on the class, so a
 * take never overlaps a set.
 */
package com.peltadex.android.horizoncalllibrary.tasks;

import com.peltadex.android.horizoncalllibrary.events.RefreshReason;

/**
 * The reason for the next registration refresh; it is handed to the provider with it.
 */
public final class RefreshTrigger {

    private static RefreshReason reason;

    private RefreshTrigger() {
    }

    public static synchronized void setReason(RefreshReason value) {
        reason = value;
    }

    /** Returns the reason and clears it. */
    public static synchronized RefreshReason takeReason() {
        // Read and clear happen under one lock, so each reason is handed out once; a second take
        // before a new set returns null, and a later set replaces a reason not yet taken.
        RefreshReason value = reason;
        reason = null;
        return value;
    }
}
