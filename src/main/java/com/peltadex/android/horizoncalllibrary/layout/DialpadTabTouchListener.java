/*
 * Touch handler for the first tab. When the finger is released while tab 0 is current, it toggles
 * the dialpad keypad, records in UiNavigator.keypadIconVisible whether the keypad is now hidden,
 * and swaps the tab icon background to match.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.MotionEvent;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.R;

class DialpadTabTouchListener implements View.OnTouchListener {
    DialpadTabTouchListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP acts, so one tap toggles once rather than on both press and release.
        if (event.getAction() == MotionEvent.ACTION_UP)
            if (UiNavigator.tabHost.getCurrentTab() == 0) {
                DialpadFragment.toggleKeypad();
                if (DialpadFragment.isKeypadHidden()) {
                    UiNavigator.keypadIconVisible = true;
                    UiNavigator.tabHost.getTabWidget().getChildAt(0)
                            .findViewById(R.id.imageView)
                            .setBackground(UiNavigator.tabIconSelected);
                } else {
                    UiNavigator.keypadIconVisible = false;
                    UiNavigator.tabHost.getTabWidget().getChildAt(0)
                            .findViewById(R.id.imageView)
                            .setBackground(UiNavigator.tabIconNormal);
                }
            }

        // Returning false leaves the touch unconsumed, so the tab's normal touch and click
        // handling still runs.
        return false;
    }
}
