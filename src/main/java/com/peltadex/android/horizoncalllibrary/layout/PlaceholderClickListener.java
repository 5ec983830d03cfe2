/*
 * Consumes clicks on a placeholder with an empty handler; onClick does not use the stored
 * activity.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
	PlaceholderClickListener(final ViewContactActivity caller) {
		activity = caller;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {}
}
