package com.peltadex.android.horizoncalllibrary.layout;

/*-default*/final class DialogShowRunnable implements Runnable {

    /**
     * Holds the dialog's inputs, so the MessageDialog is created only when this runs, on the
     * thread that runs it.
     */
    final android.app.Activity activity;
    final java.lang.String title;
    final java.lang.String message;

    /*-default*/DialogShowRunnable(android.app.Activity activity, java.lang.String title, java.lang.String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        new com.peltadex.android.horizoncalllibrary.dialog.MessageDialog(activity, title, message).show();
    }
}
