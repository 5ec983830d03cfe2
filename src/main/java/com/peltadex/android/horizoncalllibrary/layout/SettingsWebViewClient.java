/*
 * Loads every followed link in the same WebView and returns true, so no other app handles it. Any
 * load error, whatever its code or URL, shows loginErrorText through the settings activity's
 * showMessage.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links in the settings screen's web view; a page that fails shows the login
 * error.
 */
class SettingsWebViewClient extends WebViewClient {

	SettingsWebViewClient(SettingsActivity settings, Activity activity) {
		this.settings = settings;
		this.activity = activity;
	}

	final SettingsActivity settings;
	final Activity activity;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		settings.showMessage(SettingsActivity.loginErrorText);
	}
}
