package com.peltadex.android.horizoncalllibrary.layout;

/*-default*/final class ToggleHandler extends android.os.Handler {

    /**
     * Fixed at construction, so every message shows the keypad when true and hides it when false.
     */
    final boolean hasUpload;

    /*-default*/ToggleHandler(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    @Override
    public void handleMessage(android.os.Message message) {
        if (hasUpload) {
            UiNavigator.showKeypad();
        } else {
            UiNavigator.hideKeypad();
        }
    }
}
