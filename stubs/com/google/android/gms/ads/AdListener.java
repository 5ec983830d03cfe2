/*
 * Stand-in for Google Mobile Ads (not served by the registries): the listener of an ad view.
 * onAdLoaded() is called when a request has been handled, onAdClicked() when the ad is clicked.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
