/*
 * Handler that resets an image view to UiNavigator.defaultImage; the sender must put that
 * ImageView in the message's obj field, or the cast fails.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

final class ImageUpdateHandler extends Handler {

    ImageUpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        UiNavigator.setImage((ImageView) message.obj, UiNavigator.defaultImage);
    }
}
