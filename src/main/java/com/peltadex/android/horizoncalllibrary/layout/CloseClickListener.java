/*
 * Closes the contact screen on click by finishing the activity it was built with.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(final ViewContactActivity caller) {
		activity = caller;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
