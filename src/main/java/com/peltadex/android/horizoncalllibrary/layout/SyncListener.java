/*
 * Forces a fresh registration when the sync control is clicked, rather than waiting for one.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;

class SyncListener implements View.OnClickListener {

	SyncListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		// The registration is marked stale so that it is fetched again.
		ConfigManager.setBoolean(ConfigKey.RegisterRefreshCompleted, false);
		// The registration runs on UiNavigator's background executor, so the click returns at
		// once.
		UiNavigator.refreshRegistration();
	}
}
