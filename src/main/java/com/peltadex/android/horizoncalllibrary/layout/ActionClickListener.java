/*
 * Runs the contact history screen's number action on a click, using the activity's current number
 * when one is set and its selected number otherwise.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;

class ActionClickListener implements View.OnClickListener {
  final ContactHistoryActivity activity;
  final ContactHistoryActivity context;

  ActionClickListener(ContactHistoryActivity activity, ContactHistoryActivity context) {
    this.activity = activity;
    this.context = context;
  }

  public void onClick(View view) {
    String number = null;
    if (activity.currentNumber != null) {
      number = activity.currentNumber;
    } else {
      number = activity.getSelectedNumber();
    }
    // An empty number or an email address gets the select-a-number prompt instead, and the
    // activity stays open either way.
    if ((StringUtils.isEmpty(number)) || (ContactHistoryActivity.isEmail(number)))
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    else
    {
      activity.performNumberAction(number);
    }
  }
}
