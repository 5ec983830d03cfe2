/*
 * Consumes a click without doing anything; onClick does not use the stored activity.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class IgnoreClickListener implements View.OnClickListener {
	IgnoreClickListener(final ViewContactActivity caller) {
		activity = caller;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {}
}
