/*
 * Holds one shared instance, written by the registration task and reset at session end, that the
 * screens read.
 */
package com.peltadex.android.horizoncalllibrary.registration;

import callengine.CallEngine;

/**
 * The account's registration as the provider last answered it. The status code is -99 until
 * the first answer.
 */
public final class Registration {

    public static final Registration state = new Registration();

    /**
     * Every field is volatile, and update writes statusCode last, so a reader that sees the new
     * status also sees the other new values.
     */
    private volatile int statusCode = -99;
    private volatile String extension;
    private volatile int newMessageCount;
    /**
     * Starts as an empty string and returns to one on reset.
     */
    private volatile String creditBalance = "";
    private volatile int giftBalance;
    public volatile boolean purchasesEnabled = true;

    public void update(CallEngine.Account account) {
        extension = account.extension;
        newMessageCount = account.newMessageCount;
        creditBalance = account.getCreditBalance();
        giftBalance = account.giftBalance;
        statusCode = account.getStatusCode();
    }

    /**
     * purchasesEnabled is left as it is.
     */
    public void reset() {
        statusCode = -99;
        extension = null;
        newMessageCount = 0;
        creditBalance = "";
        giftBalance = 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getExtension() {
        return extension;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public String getCreditBalance() {
        return creditBalance;
    }

    /** In hundredths. */
    public int getGiftBalance() {
        return giftBalance;
    }
}
