/*
 * Opens the page at the static SettingsActivity.linkPageUrl through the activity's openWebPage.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class LinkListener implements View.OnClickListener {

	LinkListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openWebPage(SettingsActivity.linkPageUrl);
	}
}
