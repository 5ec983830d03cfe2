/*
 * Handles a click on a recent-call row's contact image. A value that tests as a phone number after
 * stripNonDigits, or that Session knows as a contact, opens contact history; any other value opens
 * a conversation in the current activity.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.PhoneNumberUtils;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.layout.MessagesActivity;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

class RecentCallClickListener implements View.OnClickListener {
	final String number;
	final Long contactId;
	final String historyNumber;
	final String historyType;
	final String historyDate;
	final RecentsAdapter adapter;
	
	RecentCallClickListener(RecentsAdapter adapter, String number, Long contactId, String historyNumber, String historyType, String historyDate){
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
			// String.valueOf on a null Long yields "null", and that string is passed on as the
			// contact id.
			adapter.openContactHistory(String.valueOf(contactId), number, historyNumber, historyType, historyDate);
		}
		else {
			// Only reached for values failing the phone-number test; a known contact still goes to
			// history and not to the conversation.
			if (Session.isKnownContact(UiNavigator.getContext(), number)) {
				adapter.openContactHistory(String.valueOf(contactId), number, historyNumber, historyType, historyDate);
			}
			else {
				MessagesActivity.openConversation(number, UiNavigator.currentActivity);
			}
		}
	}
}
