/*
 * Wraps a long toast for a given activity so it can be posted to a UI thread, for example through
 * runOnUiThread or a Handler.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.widget.Toast;

class ShowMessageRunnable implements Runnable {

	ShowMessageRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	final Activity activity;
	final String message;

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
