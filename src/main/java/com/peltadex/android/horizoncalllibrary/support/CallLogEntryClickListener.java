/*
 * Handles a click on the view-contact button of an expanded recent-call row: it opens contact
 * history when a contact id was found and otherwise opens a conversation. All values are captured
 * when the row is bound.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.config.AppConfig;
import com.peltadex.android.horizoncalllibrary.layout.MessagesActivity;
import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

class CallLogEntryClickListener implements View.OnClickListener {

	final long contactId;
	final String number;
    final String contactName;
    final String historyNumber;
    final String historyType;
    final RecentsAdapter adapter;
    
    CallLogEntryClickListener(RecentsAdapter adapter, long id, String number, String contactName, String historyNumber, String historyType){
    	this.adapter = adapter;
    	this.contactId = id;
    	this.number = number;
    	this.contactName = contactName;
    	this.historyNumber = historyNumber;
    	this.historyType = historyType;
    }

    @Override
    public void onClick(View view) { 

            // An id of -1 or less means no contact; the conversation is then opened in
            // UiNavigator.currentActivity for the contactName value after toCanonical.
            if (contactId > -1) {
                    adapter.openContactHistory(String.valueOf(contactId), number, contactName, historyNumber, historyType);
            } else {
                    MessagesActivity.openConversation(AppConfig.numberFormatter.toCanonical(contactName), UiNavigator.currentActivity);
            }
    }
}
