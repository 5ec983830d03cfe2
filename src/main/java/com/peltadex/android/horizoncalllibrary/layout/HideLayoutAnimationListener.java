/*
 * Animation listener that, once the animation ends, removes the layout from view and, when a text
 * view was supplied, makes that text view visible in its place; start and repeat events are
 * ignored.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HideLayoutAnimationListener implements Animation.AnimationListener {

    final LinearLayout layout;
    final TextView textView;

    HideLayoutAnimationListener(LinearLayout layout, TextView tv) {
        this.layout = layout;
        this.textView = tv;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the layout stops taking space. A null text view is
        // allowed and only skips the second step.
        layout.setVisibility(View.GONE);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
