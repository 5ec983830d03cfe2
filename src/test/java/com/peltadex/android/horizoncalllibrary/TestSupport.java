/*
 * Test helper that polls the engine's list of recorded registrations until it stops growing.
 */
package com.peltadex.android.horizoncalllibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Waits for the registrations that run off the main thread, then runs what they posted.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Returns once the refresh flag is set and no registration has come for 200 ms. */
    public static void awaitRegistration() {
        // After five seconds the loop ends without failing, and the looper is still idled.
        long end = System.currentTimeMillis() + 5000;
        // -1 never equals a list size, so the first pass always sleeps, and at least two readings
        // 200 ms apart are compared.
        int seen = -1;
        while (System.currentTimeMillis() < end) {
            int now = CallManager.engine.registerReasons.size();
            if (now == seen && ConfigManager.getBoolean(ConfigKey.RegisterRefreshCompleted)) {
                break;
            }
            seen = now;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs the main-thread work that the registrations posted, so the assertions that follow
        // can see it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
