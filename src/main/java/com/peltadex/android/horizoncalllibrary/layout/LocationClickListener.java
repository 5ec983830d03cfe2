/*
 * Requests a location action for the selected number and closes the screen. Unlike the other
 * actions, it passes the number on without an empty or validity check.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class LocationClickListener implements View.OnClickListener {
	LocationClickListener(final ViewContactActivity contact) {
		activity = contact;
	}

	final ViewContactActivity activity;

	@Override
	public void onClick(final View view) {
		UiNavigator.startAction(activity.getSelectedNumber(),
				ActionType.GET_LOCATION, null, null);

		activity.finish();
	}
}
