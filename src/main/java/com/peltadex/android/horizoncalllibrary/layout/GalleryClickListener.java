/*
 * Shows a two-item options menu, picture and video, anchored to the gallery button once a phone
 * number is selected; GalleryItemClickListener then acts on the choice.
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

class GalleryClickListener implements View.OnClickListener {
  final ContactHistoryActivity activity;
  final ContactHistoryActivity context;

  GalleryClickListener(ContactHistoryActivity activity, ContactHistoryActivity context) {
    this.activity = activity;
    this.context = context;
  }

  public void onClick(View view) {
    String number = activity.getSelectedNumber();
    // An empty selection or an email address gets the select-a-number prompt and no menu.
    if ((StringUtils.isEmpty(number)) || (ContactHistoryActivity.isEmail(number)))
      UiNavigator.showMessage(context, StringIds.Text_Please_Select_A_Number);
    else {
      // This order is what GalleryItemClickListener relies on: position 0 is picture and 1 is
      // video, so reordering here needs the same change there.
      List options = new ArrayList();
      options.add(new OptionItem(UiStrings.menuPicture, DrawableIds.menu_camera));
      options.add(new OptionItem(UiStrings.menuVideo, DrawableIds.menu_video));
      GalleryItemClickListener itemClickListener = new GalleryItemClickListener(this, number);
      ContactHistoryActivity.optionsMenu.show(activity, ViewIds.buttonOptionGallery, options, itemClickListener, 3);
    }
  }
}
