/*
 * Each click calls the settings activity's toggleOptions, and SettingsRowListener inherits this
 * unchanged.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class OptionsToggleListener implements View.OnClickListener {

	OptionsToggleListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.toggleOptions();
	}
}
