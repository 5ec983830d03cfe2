/*
 * Forwards a click to the settings activity's openShareScreen and ignores which view was clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class ShareListener implements View.OnClickListener {

	ShareListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openShareScreen();
	}
}
