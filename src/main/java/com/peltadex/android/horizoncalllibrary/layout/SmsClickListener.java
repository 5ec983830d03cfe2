/*
 * Starts an SMS action for the selected number and finishes the contact screen. An empty or
 * invalid number instead shows a prompt.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.STR;
import com.peltadex.android.horizoncalllibrary.TextHelper;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

class SmsClickListener implements View.OnClickListener {
	SmsClickListener(final ViewContactActivity caller,
			final ViewContactActivity contactActivity) {
		activity = caller;
		this.contactActivity = contactActivity;
	}

	final ViewContactActivity activity;
	final ViewContactActivity contactActivity;

	@Override
	public void onClick(final View view) {
		final String number = activity.getSelectedNumber();

		if (TextHelper.isNullOrEmpty(number)
				|| ViewContactActivity.isInvalidNumber(number)) {
			UiNavigator.showMessage(contactActivity,
					STR.Text_Please_Select_A_Number);
		}

		else {
			UiNavigator.startAction(number,
					ActionType.SMS, null, null);

			// Finishing happens only on the success branch, so a rejected number keeps the screen
			// open for another choice.
			activity.finish();
		}
	}
}
