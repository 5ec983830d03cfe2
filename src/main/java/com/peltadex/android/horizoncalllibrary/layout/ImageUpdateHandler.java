package com.peltadex.android.horizoncalllibrary.layout;

/*-default*/final class ImageUpdateHandler extends android.os.Handler {

    /*-default*/ImageUpdateHandler(android.os.Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(android.os.Message message) {
        // message.obj must be an ImageView, which is reset to UiNavigator.defaultImage on this
        // looper's thread.
        UiNavigator.setImage((android.widget.ImageView) message.obj, UiNavigator.defaultImage);
    }
}
