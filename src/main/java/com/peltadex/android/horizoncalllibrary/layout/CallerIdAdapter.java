/*
 * Shows SettingsActivity.callerIds in a spinner with the platform's simple item layouts, taken
 * from android.R rather than the app's R.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.R;
import android.widget.ArrayAdapter;

/**
 * The caller IDs of the settings screen's spinner.
 */
class CallerIdAdapter extends ArrayAdapter<String> {

	@SuppressWarnings("unchecked")
	CallerIdAdapter(SettingsActivity activity) {
		super(activity, R.layout.simple_spinner_item, SettingsActivity.callerIds);
		setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
	}
}
