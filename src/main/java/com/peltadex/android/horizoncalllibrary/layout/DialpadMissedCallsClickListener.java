/*
 * Reads the toggle after the click has flipped it: when checked it shows only missed calls, and
 * when unchecked it goes back to all calls.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnClickListener;

class DialpadMissedCallsClickListener implements OnClickListener {

	DialpadMissedCallsClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onClick(View v) {
		if (DialpadFragment.missedCallsToggle.isChecked()) {
			DialpadFragment.showMissedCalls();
		} else {
			DialpadFragment.showAllCalls();
		}
	}
}
