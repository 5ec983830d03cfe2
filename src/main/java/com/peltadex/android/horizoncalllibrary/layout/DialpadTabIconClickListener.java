/*
 * Click handler for the first tab's icon. While tab 0 is selected it toggles the dialpad keypad,
 * then sets the tab icon background to the selected drawable when the keypad ends up hidden, or to
 * the normal one when it is shown.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.annotation.SuppressLint;
import android.view.View;

import com.peltadex.android.horizoncalllibrary.R;

class DialpadTabIconClickListener implements View.OnClickListener {
    DialpadTabIconClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        // Clicks while any other tab is current change nothing. The keypad state is read after the
        // toggle, so the icon reflects the new state.
        if (UiNavigator.tabHost.getCurrentTab() == 0) {
            DialpadFragment.toggleKeypad();
            if (DialpadFragment.isKeypadHidden()) {
                UiNavigator.tabHost.getTabWidget().getChildAt(0)
                        .findViewById(R.id.imageView)
                        .setBackground(UiNavigator.tabIconSelected);
            } else {
                UiNavigator.tabHost.getTabWidget().getChildAt(0)
                        .findViewById(R.id.imageView)
                        .setBackground(UiNavigator.tabIconNormal);
            }
        }
    }
}
