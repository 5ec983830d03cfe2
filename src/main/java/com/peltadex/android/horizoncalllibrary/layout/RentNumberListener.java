/*
 * Opens the rent_number_page string resource through the activity's openWebPage. The resource is
 * resolved at click time, so the current locale's value is used.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import com.peltadex.android.horizoncalllibrary.R;

class RentNumberListener implements View.OnClickListener {

	RentNumberListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.openWebPage(activity.getString(R.string.rent_number_page));
	}
}
