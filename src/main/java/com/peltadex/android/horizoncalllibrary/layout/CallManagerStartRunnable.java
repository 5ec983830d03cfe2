/*
 * Runnable that, when run, marks the shared CallManager engine as running by calling
 * setRunning(true).
 */
package com.peltadex.android.horizoncalllibrary.layout;

import com.peltadex.android.horizoncalllibrary.CallManager;

public final class CallManagerStartRunnable implements Runnable {

    @Override
    public void run() {
        CallManager.engine.setRunning(true);
    }
}
