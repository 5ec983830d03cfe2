/*
 * Click listener that passes the number fixed at construction to the adapter's showDialpad; the
 * number is captured when the row is bound, so a reused row needs a new listener.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.View;

/**
 * A tap on a row puts its number into the dialpad.
 */
class RecentRowClickListener implements View.OnClickListener {

	final RecentsAdapter adapter;
	final String number;

	RecentRowClickListener(RecentsAdapter adapter, String number) {
		this.adapter = adapter;
		this.number = number;
	}

	@Override
	public void onClick(View view) {
		adapter.showDialpad(number);
	}
}
