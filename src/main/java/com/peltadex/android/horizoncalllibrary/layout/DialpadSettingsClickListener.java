/*
 * The settings button calls the static DialpadFragment.toggleOptions on every press, and the
 * listener keeps no state of its own.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadSettingsClickListener implements OnClickListener {

	DialpadSettingsClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		DialpadFragment.toggleOptions();
	}
}
