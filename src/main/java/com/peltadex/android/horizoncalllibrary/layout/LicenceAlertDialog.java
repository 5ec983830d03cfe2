/*
 * Store-redirect dialog relabelled for licence problems: the positive button shows
 * UiNavigator.licenceMessage and the negative shows okLabel. Both button actions come from
 * MarketRedirectDialog.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;

public class LicenceAlertDialog extends MarketRedirectDialog {
    public LicenceAlertDialog(Activity activity, String title,
                              String message) {
        super(activity, title, message);
        this.positiveButton.setText(UiNavigator.licenceMessage);
        this.negativeButton.setText(UiNavigator.okLabel);
    }
}
