/*
 * Forwards a click to the settings activity's openGiftCentre and ignores which view was clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class GiftCentreListener implements View.OnClickListener {

	GiftCentreListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openGiftCentre();
	}
}
