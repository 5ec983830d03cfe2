/*
 * Click handler that starts a credit top-up through the navigator it was built with; the clicked
 * view plays no part.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;

class CreditTopUpClickListener implements View.OnClickListener {
    CreditTopUpClickListener(UiNavigator navigator) {
        this.navigator = navigator;
    }

    final UiNavigator navigator;

    @Override
    public void onClick(View view) {
        navigator.CreditTopUp();
    }
}
