/*
 * Handles a tap in the gallery popup. Position 0 picks a picture and position 1 a video for the
 * number bound when the popup opened, and then the popup is dismissed and the screen finished.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.widget.AdapterView;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class GalleryOptionListener implements AdapterView.OnItemClickListener {
	GalleryOptionListener(final GalleryOptionsClickListener listener,
			final String number) {
		parent = listener;
		this.number = number;
	}

	final GalleryOptionsClickListener parent;
	final String number;

	@Override
	public void onItemClick(final AdapterView<?> adapter, final View view,
			final int position, final long id) {
		if (position == 0) {
			UiNavigator.startAction(number,
					ActionType.SELECT_PICTURE,
					null, null);
		}

		else if (position == 1) {
			UiNavigator.startAction(number,
					ActionType.SELECT_VIDEO, null,
					null);
		}

		// This runs for every position, so an unmatched tap still closes both the popup and the
		// screen.
		ViewContactActivity.optionsPopup.dismiss();

		parent.activity.finish();
	}
}
