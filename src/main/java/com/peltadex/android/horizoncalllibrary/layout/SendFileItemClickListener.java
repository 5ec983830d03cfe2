/*
 * Maps a tap on the send-file menu to the matching action for the number captured when the menu
 * opened, then dismisses the menu and finishes the activity.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.widget.AdapterView;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class SendFileItemClickListener implements AdapterView.OnItemClickListener {
  final SendFileClickListener owner;
  final String number;

  SendFileItemClickListener(SendFileClickListener sendFileClickListener, String phoneNumber) {
    owner = sendFileClickListener;
    number = phoneNumber;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Positions follow the order in which SendFileClickListener adds its options; a position past
    // 3 starts no action yet still closes the menu and the screen.
    if (position == 0)
      UiNavigator.startAction(number, ActionType.SELECT_PICTURE, null, null);
    else if (position == 1)
      UiNavigator.startAction(number, ActionType.SELECT_VIDEO, null, null);
    else if (position == 2)
      UiNavigator.startAction(number, ActionType.SELECT_FILE, null, null);
    else if (position == 3)
      UiNavigator.startAction(number, ActionType.GET_LOCATION, null, null);
    ContactHistoryActivity.optionsMenu.dismiss();
    owner.activity.finish();
  }

}
