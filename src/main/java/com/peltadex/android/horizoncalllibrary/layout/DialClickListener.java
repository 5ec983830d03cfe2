/*
 * Starts a call from the contact screen, preferring the activity's preferredNumber over the
 * selected number when it is set.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.STR;
import com.peltadex.android.horizoncalllibrary.TextHelper;

class DialClickListener implements View.OnClickListener {
	DialClickListener(final ViewContactActivity caller,
			final ViewContactActivity contactActivity) {
		activity = caller;
		this.contactActivity = contactActivity;
	}

	final ViewContactActivity activity;
	final ViewContactActivity contactActivity;

	@Override
	public void onClick(final View view) {
		String number;
		// A preferred number still goes through the same empty and validity check, so an invalid
		// preferred number shows the prompt instead of falling back to the selection.
		if (activity.preferredNumber != null) {
			number = activity.preferredNumber;
		} else {
			number = activity.getSelectedNumber();
		}

		if (TextHelper.isNullOrEmpty(number)
				|| ViewContactActivity.isInvalidNumber(number)) {
			UiNavigator.showMessage(contactActivity,
					STR.Text_Please_Select_A_Number);
		}

		else {
			activity.startCall(number);
		}
	}
}
