/*
 * Touch listener that forwards each event to its UiNavigator owner's handleTouch. It returns
 * false, so the touch is not consumed and the view's own handling still runs.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ViewTouchListenerB implements OnTouchListener {
	ViewTouchListenerB(UiNavigator owner) {
		this.owner = owner;
	}

	final UiNavigator owner;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.handleTouch(v, event);
		return false;
	}

}
