/*
 * Starts a call from the contact history screen's call button, or shows the select-a-number
 * prompt.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;

class CallClickListener2 implements View.OnClickListener {

	final ContactHistoryActivity activity;
	final ContactHistoryActivity context;

	CallClickListener2(ContactHistoryActivity activity, ContactHistoryActivity context) {
		this.activity = activity;
		this.context = context;
	}

	public void onClick(View view) {
		String number = null;
		if (activity.currentNumber != null) {
			number = activity.currentNumber;
		} else {
			number = activity.getSelectedNumber();
		}
		// Because currentNumber must be non-null here, a number taken from getSelectedNumber
		// always ends in the prompt; only a non-empty, non-email currentNumber reaches startCall,
		// and the activity stays open.
		if ((activity.currentNumber == null) || (StringUtils.isEmpty(number)) || (ContactHistoryActivity.isEmail(number)))
			UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
		else
			activity.startCall(number);
	}
}
