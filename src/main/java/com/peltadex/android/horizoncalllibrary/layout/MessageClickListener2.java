package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.support.ActionType;

/**
 * Opens messaging for the selected number and closes the activity.
 */
class MessageClickListener2 implements View.OnClickListener {
 
  final ContactHistoryActivity activity;    
  final ContactHistoryActivity context;    
  
  MessageClickListener2(ContactHistoryActivity paramContactHistoryActivity1, ContactHistoryActivity paramContactHistoryActivity2) {
    activity = paramContactHistoryActivity1;
    context = paramContactHistoryActivity2;
  } 
 
  public void onClick(View paramView) { 
    String str = activity.getSelectedNumber();
    // Only emptiness is checked; email addresses are accepted here, unlike in the call and SMS
    // listeners.
    if (StringUtils.isEmpty(str))
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    else {
      UiNavigator.startAction(str, ActionType.MESSAGE, null, null);
      activity.finish();
    }
  }
}
