/*
 * Inherits onClick unchanged and calls the settings activity's toggleOptions on each click.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * The options row shows or hides the advanced options, as the options toggle does.
 */
class SettingsRowListener extends OptionsToggleListener {

	SettingsRowListener(SettingsActivity owner) {
		super(owner);
	}
}
