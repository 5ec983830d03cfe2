/*
 * Handler built for one direction: each message shows the keypad if it was constructed with true
 * and hides it if false. The no-argument super constructor binds it to the looper of the thread
 * that creates it.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Handler;
import android.os.Message;

final class ToggleHandler extends Handler {

    final boolean showKeypad;

    ToggleHandler(boolean showKeypad) {
        this.showKeypad = showKeypad;
    }

    @Override
    public void handleMessage(Message message) {
        if (showKeypad) {
            UiNavigator.showKeypad();
        } else {
            UiNavigator.hideKeypad();
        }
    }
}
