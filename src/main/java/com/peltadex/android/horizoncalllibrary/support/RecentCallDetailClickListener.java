/*
 * Handles the show-contact image click of a recent-call row. Contact history opens only when the
 * value passes the phone-number test and a contact id above -1 exists; every other case opens a
 * conversation.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.PhoneNumberUtils;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.layout.MessagesActivity;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

class RecentCallDetailClickListener implements View.OnClickListener {
	final String number;
	final Long contactId;
	final String historyNumber;
	final String historyType;
	final String historyDate;
	final RecentsAdapter adapter;
	
	RecentCallDetailClickListener(RecentsAdapter adapter, String number, Long contactId, String historyNumber, String historyType, String historyDate){
		this.adapter = adapter;
		this.number = number;
		this.contactId = contactId;
		this.historyNumber = historyNumber;
		this.historyType = historyType;
		this.historyDate = historyDate;
	}

	@Override
	public void onClick(View v) {
		if (PhoneNumberUtils.isPhoneNumber(Session.stripNonDigits(number))) {
			// contactId is unboxed here, so a null Long throws NullPointerException.
			if (contactId > -1) {
				adapter.openContactHistory(String.valueOf(contactId), number, historyNumber, historyType, historyDate);
			}
			else {
				MessagesActivity.openConversation(number, UiNavigator.currentActivity);
			}
		}
		else {
			// Unlike RecentCallClickListener, a non-phone value is not checked against known
			// contacts before the conversation opens.
			MessagesActivity.openConversation(number, UiNavigator.currentActivity);
		}
	}
}
