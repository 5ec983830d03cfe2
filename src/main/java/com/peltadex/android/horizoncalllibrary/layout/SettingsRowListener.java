package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class SettingsRowListener implements View.OnClickListener {

	SettingsRowListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.toggleOptions();
	}
}
