/*
 * Holds the view references of one recents list item, so a reused item can be filled without
 * finding its views again.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one recents row (group) or of its options (child).
 */
class RecentsViewHolder {

    final RecentsAdapter adapter;

    /**
     * Only adapter is final; these fields are package-private and are assigned after construction
     * by the code that inflates the item.
     */
    RelativeLayout row;
    TextView idText;
    TextView displayNameText;
    ImageView callTypeImage;
    LinearLayout displayNumberLayout;
    TextView phoneNumberText;
    TextView dateTimeText;
    ImageView contactImage;
    ImageView showOptionsImage;
    ImageView showContactImage;

    /**
     * The option views; any field not assigned for a given item stays null.
     */
    RelativeLayout menuLayout;
    TextView durationText;
    TextView unitsText;
    TextView dataUsedText;
    Button viewContactButton;
    Button deleteButton;
    Button callButton;
    Button messageButton;

    RecentsViewHolder(RecentsAdapter adapter) {
        this.adapter = adapter;
    }
}
