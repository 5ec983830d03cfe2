package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;

/**
 * Call button handler; the call is placed only for currentNumber, never for the list selection
 * alone.
 */
class CallClickListener2 implements View.OnClickListener {

	final ContactHistoryActivity activity;
	final ContactHistoryActivity context;

	CallClickListener2(ContactHistoryActivity paramContactHistoryActivity1, ContactHistoryActivity paramContactHistoryActivity2) {
		activity = paramContactHistoryActivity1;
		context = paramContactHistoryActivity2;
	}

	public void onClick(View paramView) {
		String str = null;
		// currentNumber takes precedence over the number selected in the list.
		if (activity.currentNumber != null) {
			str = activity.currentNumber;
		} else {
			str = activity.getSelectedNumber();
		}
		if ((activity.currentNumber == null) || (StringUtils.isEmpty(str)) || (ContactHistoryActivity.isEmail(str)))
			UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
		else
			activity.startCall(str);
	}
}
