/*
 * Long press on the clear key reports keyClear, empties the contact filter text and hides the
 * search results. It returns true to consume the press.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnLongClickListener;

class DialpadClearLongClickListener implements OnLongClickListener {
	DialpadClearLongClickListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public boolean onLongClick(View v) {
		UiNavigator.handleKeyPress(UiNavigator.keyClear);
		DialpadFragment.contactFilter.setFilterText("");
		DialpadFragment.hideSearchResults();
		return true;
	}
}
