/*
 * Stand-in for Google Mobile Ads (not served by the registries): a banner view that never fills.
 * A loaded request is answered by the listener's onAdLoaded() on the main looper; a click on the view
 * calls the listener's onAdClicked().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Always calls onAdLoaded with no ad; the real AdView does so only when one arrives.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
