/*
 * Bound to one row's check box, it turns a check into a selection of that row on the owning
 * screen.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.widget.CompoundButton;

/**
 * Checking a row's box selects that entry and no other.
 */
class UseNumberCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final ContactNumberAdapter adapter;
  final int position;

  UseNumberCheckedListener(ContactNumberAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Only a change of the selection acts, so the checks that getView makes for the selected
    // entry do not refresh the list again.
    if (isChecked && !((PhoneNumberEntry) adapter.items.get(position)).isSelected()) {
      // selectEntry receives the position fixed when the listener was made; unchecking never acts
      // here.
      adapter.activity.selectEntry(position);
    }
  }
}
