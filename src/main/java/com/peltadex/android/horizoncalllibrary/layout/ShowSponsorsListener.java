/*
 * Stores the sponsor-offers toggle in the config on each click and records the change in the
 * settings screen's set of changed settings.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;

class ShowSponsorsListener implements View.OnClickListener {

	ShowSponsorsListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		// The toggle is read after the click has flipped it, so the stored value is the new
		// checked state.
		ConfigManager.set(ConfigKey.ShowSponsorOffers, SettingsActivity.showSponsorsToggle.isChecked());
		activity.changedSettings.add(ChangedSetting.ShowSponsorOffers);
	}
}
