/*
 * Click handler that forwards every click to the stored navigator's CreditTopUp method, whichever
 * view was clicked.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class CreditTopUpButtonListener implements View.OnClickListener {
    CreditTopUpButtonListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void onClick(View v) {
        navigator.CreditTopUp();
    }
}
