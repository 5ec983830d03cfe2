/*
 * A click anywhere on the row calls the settings activity's hideOptions and ignores the clicked
 * view.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class OptionsRowListener implements View.OnClickListener {

	OptionsRowListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.hideOptions();
	}
}
