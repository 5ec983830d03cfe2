/*
 * Wraps the contact screen's six option buttons and a drop-down grid of choices. The constructor
 * looks each button up in the activity's current layout, so setContentView must already have run
 * before it. The getters hand out those same Button objects for callers to wire up. show builds a
 * new GridView and PopupWindow on every call and keeps only the newest popup, which dismiss
 * closes.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.support.OptionItem;

import java.util.List;

/**
 * The contact screen's action buttons, and the grid of choices that some of them open below
 * their button.
 */
class ContactOptionsMenu {

    private final Button callButton;
    private final Button smsButton;
    private final Button voicemailButton;
    private final Button pictureButton;
    private final Button videoButton;
    private final Button locationButton;
    private PopupWindow popup;

    ContactOptionsMenu(Activity activity) {
        callButton = activity.findViewById(R.id.buttonOptionCall);
        smsButton = activity.findViewById(R.id.buttonOptionSms);
        voicemailButton = activity.findViewById(R.id.buttonOptionVoicemail);
        pictureButton = activity.findViewById(R.id.buttonOptionPicture);
        videoButton = activity.findViewById(R.id.buttonOptionVideo);
        locationButton = activity.findViewById(R.id.buttonOptionLocation);
    }

    Button getCallButton() {
        return callButton;
    }

    Button getSmsButton() {
        return smsButton;
    }

    Button getVoicemailButton() {
        return voicemailButton;
    }

    Button getPictureButton() {
        return pictureButton;
    }

    Button getVideoButton() {
        return videoButton;
    }

    Button getLocationButton() {
        return locationButton;
    }

    /** Shows the items in a grid of the given number of columns below the anchor view. */
    void show(Activity activity, int anchorId, List items, AdapterView.OnItemClickListener listener, int columns) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(columns);
        // Each element of items must be an OptionItem. The adapter's base view is the
        // textViewOptionTitle text view inside the option_item layout, and getView then fills it
        // in.
        grid.setAdapter(new ArrayAdapter<OptionItem>(activity, R.layout.option_item, R.id.textViewOptionTitle, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                OptionItem item = getItem(position);
                view.setText(item.title);
                // The icon goes in the top slot, so it sits above the title in each grid cell.
                view.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
                return view;
            }
        });
        grid.setOnItemClickListener(listener);
        // Passing true makes the popup focusable, so it takes focus while shown, and its size
        // wraps the grid.
        popup = new PopupWindow(grid, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(activity.findViewById(anchorId));
    }

    /**
     * Does nothing if show has never run, since popup is still null then.
     */
    void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
