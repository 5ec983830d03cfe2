/*
 * Opens the static SettingsActivity.accountPage through the activity's openWebPage when the row is
 * clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class MeRowListener implements View.OnClickListener {

	MeRowListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openWebPage(SettingsActivity.accountPage);
	}
}
