/*
 * Places a call to the selected phone number and closes the contact history screen, or prompts for
 * a number.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;

class SelectNumberClickListener implements View.OnClickListener {

  final ContactHistoryActivity activity;
  final ContactHistoryActivity context;

  SelectNumberClickListener(ContactHistoryActivity activity, ContactHistoryActivity context) {
    this.activity = activity;
    this.context = context;
  }

  public void onClick(View view) {
    String number = activity.getSelectedNumber();
    if ((StringUtils.isEmpty(number)) || (ContactHistoryActivity.isEmail(number)))
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    else {
      // Passes false, the value ContactNumberAdapter.openContactDetails also uses when numberFlags
      // is null or true for the row; finish runs only after the call request is made.
      UiNavigator.placeCall(activity, number, false);
      activity.finish();
    }
  }
}
