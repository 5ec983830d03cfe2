/*
 * Places a call from the settings activity to ServiceNumbers.LISTEN_RING_BACK_TUNE through
 * UiNavigator.placeCall, with false as its last argument.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import com.peltadex.android.horizoncalllibrary.service.ServiceNumbers;

class ListenRingBackTuneListener implements View.OnClickListener {

	ListenRingBackTuneListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		UiNavigator.placeCall(activity, ServiceNumbers.LISTEN_RING_BACK_TUNE, false);
	}
}
