/*
 * Adds nothing to ScreenUpdateHandler; every message it handles calls
 * SettingsActivity.updateScreen.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Looper;

/**
 * Updates the settings screen, as ScreenUpdateHandler does.
 */
class GateHandler extends ScreenUpdateHandler {

	GateHandler(Looper looper) {
		super(looper);
	}
}
