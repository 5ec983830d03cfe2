/*
 * Adds nothing to BackListener; a click finishes the owner activity.
 */
package com.peltadex.android.horizoncalllibrary.layout;

/**
 * The back bar finishes the screen, as the back button does.
 */
class BackLayoutListener extends BackListener {

	BackLayoutListener(SettingsActivity owner) {
		super(owner);
	}
}
