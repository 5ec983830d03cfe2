/*
 * Opens a message to the number of one ContactNumberAdapter row when that row's message button is
 * clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class CallRowMessageClickListener implements View.OnClickListener {
  final ContactNumberAdapter adapter;
  final int position;

  CallRowMessageClickListener(ContactNumberAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view) {
    // The position is fixed when the row is built, so this reads whatever entry sits at that index
    // in items at click time.
    String number = ((PhoneNumberEntry)adapter.items.get(position)).getNumber();
    UiNavigator.startAction(number, ActionType.MESSAGE, null, null);
  }
}
