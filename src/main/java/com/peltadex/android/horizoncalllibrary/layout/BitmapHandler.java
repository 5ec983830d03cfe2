/*
 * Delivers a bitmap from a message to the contact screen's photo view, running on the thread of
 * the looper passed in.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class BitmapHandler extends Handler {

	BitmapHandler(final Looper lp) {
		super(lp);
	}	

	@Override
	public void handleMessage(final Message msg) {
		// msg.obj must hold a Bitmap or the cast throws, and the static
		// ViewContactActivity.instance must already be set.
		final Bitmap photoBM = (Bitmap) msg.obj;
		ViewContactActivity.instance.photoView.setImageBitmap(photoBM);
	}	
}
