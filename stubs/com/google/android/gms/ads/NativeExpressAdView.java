/*
 * Stand-in for Google Mobile Ads (not served by the registries): a native ad view that never
 * fills; it behaves as AdView.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
