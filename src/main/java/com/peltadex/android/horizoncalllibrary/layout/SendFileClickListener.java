/*
 * Shows a four-item send menu for the selected phone number: picture, video, file and location,
 * anchored to the send-file button. SendFileItemClickListener carries out the chosen item.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

import com.peltadex.android.horizoncalllibrary.DrawableIds;
import com.peltadex.android.horizoncalllibrary.StringIds;
import com.peltadex.android.horizoncalllibrary.StringUtils;
import com.peltadex.android.horizoncalllibrary.UiStrings;
import com.peltadex.android.horizoncalllibrary.ViewIds;
import com.peltadex.android.horizoncalllibrary.support.OptionItem;

import java.util.ArrayList;
import java.util.List;

class SendFileClickListener implements View.OnClickListener {
  final ContactHistoryActivity activity;
  final ContactHistoryActivity context;

  SendFileClickListener(ContactHistoryActivity activity, ContactHistoryActivity context) {
    this.activity = activity;
    this.context = context;
  }

  public void onClick(View view) {
    String number = activity.getSelectedNumber();
    // Empty selections and email addresses are refused with the select-a-number prompt.
    if (StringUtils.isEmpty(number) || (ContactHistoryActivity.isEmail(number))) {
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    } else {
      // List order defines the positions SendFileItemClickListener checks: 0 picture, 1 video, 2
      // file, 3 location; adding or reordering items must be mirrored there.
      List options = new ArrayList();
      options.add(new OptionItem(UiStrings.menuPicture, DrawableIds.menu_camera));
      options.add(new OptionItem(UiStrings.menuVideo, DrawableIds.menu_video));
      options.add(new OptionItem(UiStrings.menuFile, DrawableIds.menu_attach));
      options.add(new OptionItem(UiStrings.menuLocation, DrawableIds.menu_location));

      // The number is captured now, so a later change of selection does not change the number the
      // chosen action uses.
      SendFileItemClickListener sendFileItemListener = new SendFileItemClickListener(this, number);
      ContactHistoryActivity.optionsMenu.show(activity, ViewIds.buttonOptionSendFile, options, sendFileItemListener, 4);
    }
  }
}
