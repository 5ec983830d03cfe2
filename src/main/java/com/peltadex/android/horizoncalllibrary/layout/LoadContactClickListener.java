/*
 * Each click builds a new LoadContactTask for the activity's current contact and runs it, so
 * repeated clicks start separate loads.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class LoadContactClickListener implements View.OnClickListener {
	LoadContactClickListener(final ViewContactActivity caller) {
		activity = caller;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {
		new LoadContactTask(activity, activity.contact).executeTask(new Void[0]);
	}
}
