/*
 * Opens a two-item gallery popup for the selected number. After the same empty and validity check
 * as the other actions, it adds photo and video options. It shows them in the shared static popup
 * anchored at the gallery button, with a GalleryOptionListener bound to the number.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.widget.AdapterView;

import com.peltadex.android.horizoncalllibrary.Drawables;
import com.peltadex.android.horizoncalllibrary.STR;
import com.peltadex.android.horizoncalllibrary.TextHelper;
import com.peltadex.android.horizoncalllibrary.UiStrings;
import com.peltadex.android.horizoncalllibrary.ViewIds;
import com.peltadex.android.horizoncalllibrary.support.OptionItem;

import java.util.ArrayList;
import java.util.List;

class GalleryOptionsClickListener implements View.OnClickListener {
	GalleryOptionsClickListener(final ViewContactActivity caller,
			final ViewContactActivity contactActivity) {
		activity = caller;
		this.contactActivity = contactActivity;
	}

	final ViewContactActivity activity;
	final ViewContactActivity contactActivity;

	@Override
	public void onClick(final View view) {
		final String number = activity.getSelectedNumber();

		if (TextHelper.isNullOrEmpty(number)
				|| ViewContactActivity.isInvalidNumber(number)) {
			UiNavigator.showMessage(contactActivity,
					STR.Text_Please_Select_A_Number);

			return;
		}

		// Adding photo first and video second fixes positions 0 and 1, which GalleryOptionListener
		// switches on. Any new option needs a matching branch there.
		final List<OptionItem> options = new ArrayList<OptionItem>();

		options.add(new OptionItem(
				UiStrings.IM_Send_Photo, Drawables.menu_camera));

		options.add(new OptionItem(
				UiStrings.IM_Send_Video, Drawables.menu_video));

		final AdapterView.OnItemClickListener listener = new GalleryOptionListener(
				GalleryOptionsClickListener.this,
				number);

		ViewContactActivity.optionsPopup.show(activity,
				ViewIds.buttonOptionGallery, options, listener, 3);
	}
}
