/*
 * Starts an outgoing call from the contact screen after two gates: a top-up gate and a number
 * check. Passing both places the call and closes the screen.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Message;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.ConfigKey;
import com.peltadex.android.horizoncalllibrary.ConfigManager;
import com.peltadex.android.horizoncalllibrary.STR;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.TextHelper;
import com.peltadex.android.horizoncalllibrary.account.PhoneUtils;

class CallClickListener implements View.OnClickListener {
	CallClickListener(final ViewContactActivity caller, final ViewContactActivity contactActivity) {
		activity = caller;
		this.contactActivity = contactActivity;
	} 	

	final ViewContactActivity activity;
	final ViewContactActivity contactActivity;

	@Override
	public void onClick(final View view) {
		// check balance at first
		if (ConfigManager.isEnabled(ConfigKey.MustTopUpBeforeUsing)
			&& PhoneUtils.account.getBalance() == 0.0F
			&& Session.isLoggedIn()) {	
			// Only an exact 0.0 balance, with the config flag on and a logged-in session, diverts
			// here; a balance such as 0.01 proceeds to the call. The empty message just signals
			// the top-up handler, and no call is made.
			UiNavigator.topUpHandler.sendMessage(Message.obtain());
			return;
		}	

		final String number = activity.getSelectedNumber();

		if (TextHelper.isNullOrEmpty(number)
				|| ViewContactActivity.isInvalidNumber(number)) {
			UiNavigator.showMessage(contactActivity,
					STR.Text_Please_Select_A_Number);
		}

		else {
			UiNavigator.placeCall(activity, number, false);

			activity.finish();
		}
	}
}
