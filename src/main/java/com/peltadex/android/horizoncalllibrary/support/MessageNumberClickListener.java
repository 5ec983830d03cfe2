/*
 * Click listener that hands the number fixed at construction to the adapter's messageNumber; one
 * instance serves one row's number.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

class MessageNumberClickListener implements View.OnClickListener {

	final RecentsAdapter adapter;
	final String number;

	MessageNumberClickListener(RecentsAdapter adapter, String number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(View view) {
		adapter.messageNumber(number);
	}
}
