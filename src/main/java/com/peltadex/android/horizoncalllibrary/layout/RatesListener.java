/*
 * Forwards a click to the settings activity's openRatesScreen and ignores which view was clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class RatesListener implements View.OnClickListener {

	RatesListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openRatesScreen();
	}
}
