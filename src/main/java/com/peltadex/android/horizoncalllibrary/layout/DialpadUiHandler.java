/*
 * Every message, whatever its what or data, triggers updateCallButton on the given looper's
 * thread, and views must be updated from the main looper.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Updates the call button for the call state on the looper it is given.
 */
final class DialpadUiHandler extends Handler {

	DialpadUiHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message message) {
		DialpadFragment.updateCallButton();
	}
}
