/*
 * Handles the send-message choice in a number menu: it hides the parent of the captured view,
 * finishes the owner's activity and starts message compose. A "+" is added unless the number
 * starts with "#", "+" or "00", so "12345" becomes "+12345" while "0012345" stays unchanged.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.layout.UiNavigator;

class SendMessageClickListener implements View.OnClickListener {
	final View view;
	final NumberMenu owner;
	final String number;

	SendMessageClickListener(final NumberMenu owner, final View view, final String number){
		this.owner = owner;
		this.view = view;
		this.number = number;
	}

	@Override
	public void onClick(View v) {
		((View) view.getParent()).setVisibility(View.GONE);
		owner.activity.finish();
		String numberToDisplay = number;
		
		//Add plus where appropriate.
		if (!numberToDisplay.startsWith("#") && 
				!numberToDisplay.startsWith("+") && 
				!numberToDisplay.startsWith("00")) {
			numberToDisplay = "+" + numberToDisplay;
		}
		
		UiNavigator.startCompose(numberToDisplay, ComposeType.MESSAGE, null, null);
	}
}
