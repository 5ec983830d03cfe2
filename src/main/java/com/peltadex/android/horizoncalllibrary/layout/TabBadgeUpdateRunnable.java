/*
 * Runnable that updates the badge count on one tab of UiNavigator's tab host. It touches views, so
 * it must run on the UI thread.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.view.View;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.R;

final class TabBadgeUpdateRunnable implements Runnable {

    final int tabIndex;
    final int count;

    TabBadgeUpdateRunnable(int id, int count) {
        tabIndex = id;
        this.count = count;
    }

    @Override
    public void run() {
        TextView tv = UiNavigator.tabHost.getTabWidget().getChildAt(tabIndex)
                .findViewById(R.id.textViewBadge);
        // A positive count is shown as text, so 3 becomes "3"; a count of zero or below hides the
        // badge.
        if (count > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(count));
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
