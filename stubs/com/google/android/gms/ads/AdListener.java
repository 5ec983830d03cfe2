/*
 * Stand-in for Google Mobile Ads (not served by the registries): the listener of an ad view.
 * a() is called when a request has been handled, d() when the ad is clicked.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void d() {
    }
}
