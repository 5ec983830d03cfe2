/*
 * Handles the custom progress media toggle on the settings screen. It reads the toggle's static
 * checked state after the click has already flipped it. Both branches record CustomProgressMedia
 * in the activity's changedSettings.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.content.Intent;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;

class CustomProgressMediaListener implements View.OnClickListener {

	CustomProgressMediaListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		// Turning it on picks an audio file (request 12303); turning it off clears the choice.
		if (SettingsActivity.customProgressMediaToggle.isChecked()) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("audio/*");
			activity.startActivityForResult(intent, 12303);
		} else {
			// The stored choice and the shown file name are both set to empty, so the two stay in
			// step.
			ConfigManager.set(ConfigKey.ChosenCustomProgressMedia, "");
			SettingsActivity.chosenProgressMediaText.setText("");
		}
		activity.changedSettings.add(ChangedSetting.CustomProgressMedia);
	}
}
