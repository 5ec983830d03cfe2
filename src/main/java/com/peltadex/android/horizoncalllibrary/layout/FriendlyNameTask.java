/*
 * Builds a PromptDialog whose positive action checks the entered name and saves it, and start must
 * be called to show the dialog.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.dialog.PromptDialog;

/**
 * Asks for the name that others see. A name shorter than three characters is refused with the
 * nameTooShort message; any other is stored and shown.
 */
class FriendlyNameTask {

	static final int minimumLength = 3;

	FriendlyNameTask(SettingsActivity settings, Activity activity, String title, String message) {
		this.settings = settings;
		this.activity = activity;
		this.title = title;
		this.message = message;
	}

	final SettingsActivity settings;
	final Activity activity;
	final String title;
	final String message;

	void start() {
		PromptDialog dialog = new PromptDialog(activity, title, message) {
			@Override
			public boolean onPositive() {
				// Spaces are trimmed before the check, so "  ab " counts as two characters and is
				// refused, while "abc" passes.
				String name = getInput().trim();
				if (name.length() < minimumLength) {
					settings.showMessage(SettingsActivity.nameTooShort);
					// Returns false instead of the superclass result, and nothing is stored or
					// marked as changed.
					return false;
				}
				// The name is stored, shown on the settings screen and marked as changed before
				// the superclass's positive handling runs.
				ConfigManager.set(ConfigKey.FriendlyName, name);
				settings.chosenFriendlyNameText.setText(name);
				settings.changedSettings.add(ChangedSetting.FriendlyName);
				return super.onPositive();
			}
		};
		dialog.show();
	}
}
