/*
 * Turns a tap on the gallery options menu into a picture or video selection action for the number
 * captured when the menu opened.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.widget.AdapterView;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
  final GalleryClickListener owner;
  final String number;

  GalleryItemClickListener(GalleryClickListener galleryClickListener, String phoneNumber) {
    owner = galleryClickListener;
    number = phoneNumber;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id) {
    if (position == 0)
      UiNavigator.startAction(number, ActionType.SELECT_PICTURE, null, null);
    else if (position == 1)
      UiNavigator.startAction(number, ActionType.SELECT_VIDEO, null, null);
    // Any other position starts nothing, yet the menu is still dismissed and the activity
    // finished.
    ContactHistoryActivity.optionsMenu.dismiss();
    owner.activity.finish();
  }
}
