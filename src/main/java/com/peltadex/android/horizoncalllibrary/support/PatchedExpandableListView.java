/*
 * Wraps the list's drawing so that one failed draw does not crash the app.
 */
package com.peltadex.android.horizoncalllibrary.support;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that survives a draw while its adapter is being replaced: the list can
 * ask for a child that is already gone, and that frame is then skipped.
 */
public class PatchedExpandableListView extends ExpandableListView {

    public PatchedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only IndexOutOfBoundsException is caught; any other failure during drawing still
        // propagates.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            // Schedules another draw, so the dropped frame is followed by one drawn from the
            // adapter's current data.
            invalidate();
        }
    }
}
