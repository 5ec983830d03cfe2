/*
 * Works together with UseNumberCheckedListener on the same check boxes.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

/**
 * A checked box can't be unchecked by touch: one entry stays selected until another is chosen.
 */
class UseNumberTouchListener implements View.OnTouchListener {
  final ContactNumberAdapter adapter;

  UseNumberTouchListener(ContactNumberAdapter adapter) {
    this.adapter = adapter;
  }

  public boolean onTouch(View view, MotionEvent event) {
    // Returning true consumes the touch, so a checked box ignores it, while an unchecked box gets
    // the normal toggle.
    return ((CheckBox) view).isChecked();
  }
}
