/*
 * Ignores message contents: every message runs SettingsActivity.updateScreen on the given looper's
 * thread, and views need the main looper.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Updates the settings screen on the looper it is given.
 */
class ScreenUpdateHandler extends Handler {

	ScreenUpdateHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message message) {
		SettingsActivity.updateScreen();
	}
}
