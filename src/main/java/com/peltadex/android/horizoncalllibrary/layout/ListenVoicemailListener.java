/*
 * Places a call from the settings activity to ServiceNumbers.LISTEN_VOICEMAIL through
 * UiNavigator.placeCall, with false as its last argument.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import com.peltadex.android.horizoncalllibrary.service.ServiceNumbers;

class ListenVoicemailListener implements View.OnClickListener {

	ListenVoicemailListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		UiNavigator.placeCall(activity, ServiceNumbers.LISTEN_VOICEMAIL, false);
	}
}
