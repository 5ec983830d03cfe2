/*
 * Scales WebView progress, which runs from 0 to 100, to the activity's progress range of 0 to
 * 10000. So 50 percent becomes 5000, and 100 fills the bar at 10000.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's loading progress in the settings screen's progress bar.
 */
class SettingsWebChromeClient extends WebChromeClient {

	SettingsWebChromeClient(SettingsActivity settings, Activity activity) {
		this.settings = settings;
		this.activity = activity;
	}

	final SettingsActivity settings;
	final Activity activity;

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
	}
}
