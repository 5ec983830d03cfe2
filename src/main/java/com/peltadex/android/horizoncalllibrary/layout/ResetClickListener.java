/*
 * On each click, resets the contact screen first and then the static CallManager2 state, in that
 * order.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	ResetClickListener(final ViewContactActivity caller) {
		activity = caller;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {
		activity.reset();

		CallManager2.reset();
	}
}
