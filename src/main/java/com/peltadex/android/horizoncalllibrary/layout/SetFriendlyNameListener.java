package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class SetFriendlyNameListener implements View.OnClickListener {

	SetFriendlyNameListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.GetFriendlyName(view);
	}
}
