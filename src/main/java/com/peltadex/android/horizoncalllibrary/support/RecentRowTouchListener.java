/*
 * Touch listener that sets the row's pressed state by hand.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the row pressed while a finger is on it; the touch is left to the row's click handling.
 */
class RecentRowTouchListener implements View.OnTouchListener {

	final RecentsAdapter adapter;

	RecentRowTouchListener(RecentsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Pressed is true only for ACTION_DOWN; any later event, including a move, clears it.
		view.setPressed(event.getAction() == MotionEvent.ACTION_DOWN);
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}
}
