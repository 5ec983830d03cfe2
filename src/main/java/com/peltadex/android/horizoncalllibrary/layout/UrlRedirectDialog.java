/*
 * Confirmation dialog that offers to open a given address. The positive button views the URL
 * through an ACTION_VIEW intent started from UiNavigator's activity, then defers to the base
 * handling. The negative button finishes that activity after the base handling.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.peltadex.android.horizoncalllibrary.dialog.ConfirmDialog;

public class UrlRedirectDialog extends ConfirmDialog {
    /**
     * Read only when the positive button is pressed, so a change made after construction still
     * takes effect.
     */
    protected String url;

    public UrlRedirectDialog(Activity activity, String title,
                             String message, String url) {
        super(activity, title, message);
        this.url = url;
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

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.url));
        UiNavigator.getActivity().startActivity(intent);
        return super.onPositive();

    }
}
