/*
 * Forwards a click to the settings activity's FindFriends, passing along the clicked view.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class FindUsersListener implements View.OnClickListener {

	FindUsersListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.FindFriends(view);
	}
}
