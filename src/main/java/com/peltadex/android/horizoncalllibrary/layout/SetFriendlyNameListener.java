/*
 * Inherits onClick, so it calls the settings activity's GetFriendlyName with the clicked view.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * The set-name button asks for the friendly name, as its row does.
 */
class SetFriendlyNameListener extends FriendlyNameListener {

	SetFriendlyNameListener(SettingsActivity owner) {
		super(owner);
	}
}
