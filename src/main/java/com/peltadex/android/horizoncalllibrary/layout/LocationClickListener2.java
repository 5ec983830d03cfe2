/*
 * Requests the location of the selected number and closes the contact history screen.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.support.ActionType;

class LocationClickListener2 implements View.OnClickListener {
  final ContactHistoryActivity activity;

  LocationClickListener2(ContactHistoryActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // No empty or email check is made here; a null selection is passed straight to startAction.
    UiNavigator.startAction(activity.getSelectedNumber(), ActionType.GET_LOCATION, null, null);
    activity.finish();
  }
}
