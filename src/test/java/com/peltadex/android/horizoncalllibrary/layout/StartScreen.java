/*
 * Builds the UiNavigator activity under Robolectric, runs the main looper until it is idle, then
 * gathers into one text block what the first screen shows and prints it to standard output. That
 * block covers the tab titles, the fragment in the content frame, the keypad labels and their
 * visibility, the call button, the recents placeholder and the licence dialog. It asserts nothing.
 * It reads the tabs through the static UiNavigator.tabHost, which setup fills, and it fails with
 * an exception unless the latest dialog is a LicenceAlertDialog.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts UiNavigator in Robolectric and prints what its first screen shows (README's start
 * command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void printFirstScreen() {
        UiNavigator activity = Robolectric.buildActivity(UiNavigator.class).setup().get();
        // Drains tasks posted to the main looper during setup, so that anything they show, such as
        // the dialog read below, exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("Tabs:");
        for (int i = 0; i < UiNavigator.tabHost.getTabWidget().getTabCount(); i++) {
            View tab = UiNavigator.tabHost.getTabWidget().getChildTabViewAt(i);
            // Only the selected tab's title is bracketed, so with tab 0 current and titles A and B
            // the line reads "Tabs: [A] B".
            out.append(i == UiNavigator.tabHost.getCurrentTab() ? " [" : " ")
                    .append(((TextView) tab.findViewById(R.id.textViewTabTitle)).getText())
                    .append(i == UiNavigator.tabHost.getCurrentTab() ? "]" : "");
        }
        // Gives only the class name of the fragment now in the content frame; if no fragment is
        // attached there, findFragmentById returns null and getClass throws.
        out.append("\nContent: ").append(activity.getFragmentManager()
                .findFragmentById(R.id.frameLayoutContent).getClass().getSimpleName());
        out.append("\nKeypad:");
        // Reads the labels in dial order, 1 to 9, then *, 0 and #.
        for (int id : new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.buttonAsterisk, R.id.button0, R.id.buttonHash}) {
            out.append(' ').append(((Button) activity.findViewById(id)).getText());
        }
        // Checks only the keypad layout's own visibility, not its parents'; GONE and INVISIBLE
        // both print as hidden.
        out.append(activity.findViewById(R.id.linearLayoutKeypad).getVisibility() == View.VISIBLE ? " (shown)" : " (hidden)");
        out.append("\nCall button: ").append(((Button) activity.findViewById(R.id.tabDialpadCall)).getText());
        out.append("\nRecents: ").append(activity.findViewById(R.id.relativeLayoutNoRecents).getVisibility() == View.VISIBLE
                ? "none yet" : "listed");
        // getLatestDialog is the last dialog shown, and the refused licence check raises this
        // alert during startup.
        LicenceAlertDialog alert = (LicenceAlertDialog) ShadowDialog.getLatestDialog();
        out.append("\nDialog over them: ").append(((TextView) alert.findViewById(R.id.textViewDialogMessage)).getText())
                .append(" [").append(((Button) alert.findViewById(R.id.buttonDialogPositive)).getText())
                .append("] [").append(((Button) alert.findViewById(R.id.buttonDialogNegative)).getText()).append("]");
        System.out.println(out);
    }
}
