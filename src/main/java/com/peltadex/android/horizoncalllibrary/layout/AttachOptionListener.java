/*
 * Handles a tap in the attach popup. The row position picks a send action for the number captured
 * when the popup opened, and then the popup is dismissed and the contact screen closes. Row order
 * must match the order in which AttachOptionsClickListener adds its options.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.widget.AdapterView;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class AttachOptionListener implements AdapterView.OnItemClickListener {
	AttachOptionListener(final AttachOptionsClickListener listener,
			final String selected) {
		parent = listener;
		number = selected;
	}

	final AttachOptionsClickListener parent;
	final String number;

	@Override
	public void onItemClick(final AdapterView<?> adapter, final View view,
			final int position, final long id) {
		// Positions 0 to 3 follow the photo, video, file, location order of the option list. Any
		// other position starts nothing but still dismisses the popup and finishes the screen.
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

		else if (position == 2) {
			UiNavigator.startAction(number,
					ActionType.SELECT_FILE, null, null);
		}

		else if (position == 3) {
			UiNavigator.startAction(number,
					ActionType.GET_LOCATION, null, null);
		}

		ViewContactActivity.optionsPopup.dismiss();

		parent.activity.finish();
	}
}
