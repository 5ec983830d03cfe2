/*
 * Long-click listener that does nothing and returns false. This leaves the long press unconsumed,
 * so other handling can proceed.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.View.OnLongClickListener;

class ViewLongClickListener implements OnLongClickListener {
	ViewLongClickListener(UiNavigator owner) {
		this.owner = owner;
	}

	final UiNavigator owner;

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
