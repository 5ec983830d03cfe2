/*
 * Forwards a click to the settings activity's openInviteScreen and ignores which view was clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class InviteListener implements View.OnClickListener {

	InviteListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openInviteScreen();
	}
}
