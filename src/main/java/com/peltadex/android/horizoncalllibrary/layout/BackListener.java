/*
 * A click listener that ends the settings activity given at construction by calling finish.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class BackListener implements View.OnClickListener {

	BackListener(SettingsActivity activity) {
		this.activity = activity;
	}

	final SettingsActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
