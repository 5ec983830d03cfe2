/*
 * Watches the recents list's scroll state and acts only on touch scrolling. Flings and the return
 * to idle are ignored, and onScroll does nothing, so the keypad is hidden once at the start of
 * each drag.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class DialpadScrollListener implements OnScrollListener {

	DialpadScrollListener(DialpadFragment fragment) {
		this.fragment = fragment;
	}

	final DialpadFragment fragment;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Scrolling the list by touch makes room by hiding the keypad.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			DialpadFragment.hideKeypad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
