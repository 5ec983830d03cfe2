/*
 * Confirmation dialog that offers to open the app's store page. The positive button runs the base
 * handling, opens a market details view for Session.appPackageName, finishes the current activity
 * and always returns true. The negative button finishes the activity after the base handling.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.content.Intent;
import android.net.Uri;

import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.dialog.ConfirmDialog;

public class MarketRedirectDialog extends ConfirmDialog {

    public MarketRedirectDialog(android.app.Activity parent, String title, String message) {
        super(parent, title, message);
        positiveButton.setText(UiNavigator.redirectMessage);
        negativeButton.setText(UiNavigator.okLabel);
    }

    @Override
    public void onNegative() {
        super.onNegative();

        UiNavigator.getActivity().finish();
    }

    @Override
    public boolean onPositive() {
        super.onPositive();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The intent is started from UiNavigator's activity before that same activity is finished.
        intent.setData(Uri.parse("market://details?id=" + Session.appPackageName));
        UiNavigator.getActivity().startActivity(intent);
        UiNavigator.getActivity().finish();
        return true;
    }

}
