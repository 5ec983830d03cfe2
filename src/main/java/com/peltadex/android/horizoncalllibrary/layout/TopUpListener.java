/*
 * Passes a click on the top-up control, with the clicked view, to the settings screen's
 * CreditTopUp.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class TopUpListener implements View.OnClickListener {

	TopUpListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.CreditTopUp(view);
	}
}
