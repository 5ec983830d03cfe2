/*
 * Runs one outgoing call. A fresh start stores the number and start time in static fields, asks
 * the engine to call and sets Session.callInProgress, while a resumed start reuses those statics.
 * hangUp ends the engine call, records the duration once, refreshes the dialpad and navigator, and
 * finishes.
 */
package com.peltadex.android.horizoncalllibrary.layout;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.peltadex.android.horizoncalllibrary.CallManager;
import com.peltadex.android.horizoncalllibrary.R;
import com.peltadex.android.horizoncalllibrary.Session;
import com.peltadex.android.horizoncalllibrary.database.CallDatabase;
import com.peltadex.android.horizoncalllibrary.support.CallType;

/**
 * The in-call screen. It starts the call on the engine for the "PhoneNumber" extra, or shows the
 * ongoing call for "ResumeCall". Hanging up records the call in the recents.
 */
public class CallActivity extends Activity {

    /** Set when the call was placed from the country code prompt. */
    static boolean launchedFromPrompt = false;

    /**
     * Static, so a ResumeCall start, which is a new activity instance, still has the number and
     * start time.
     */
    private static String callNumber;
    private static long callStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call);
        if (!getIntent().getBooleanExtra("ResumeCall", false)) {
            callNumber = getIntent().getStringExtra("PhoneNumber");
            // elapsedRealtime is not moved by wall-clock changes, so durations stay right across
            // them.
            callStart = SystemClock.elapsedRealtime();
            CallManager.engine.call(callNumber);
            Session.callInProgress = true;
            if (launchedFromPrompt) {
                Session.saveLastDialedNumber(callNumber);
                // Reset so that only the call started from the prompt saves its number.
                launchedFromPrompt = false;
            }
            DialpadFragment.requestUiUpdate();
        }
        ((TextView) findViewById(R.id.textViewCallNumber)).setText(callNumber);
        findViewById(R.id.buttonHangUp).setOnClickListener(v -> hangUp());
    }

    /** Sends a DTMF digit (0-9, 10 for *, 11 for #) into the call. */
    static void sendDtmf(int digit) {
        CallManager.engine.sendDtmf(digit);
    }

    void hangUp() {
        CallManager.engine.hangUp();
        // The flag keeps a second hangUp from recording the call again; integer division
        // truncates, so 65,900 ms becomes 65 seconds.
        if (Session.callInProgress) {
            int duration = (int) ((SystemClock.elapsedRealtime() - callStart) / 1000);
            CallDatabase.getInstance().addRecentCall(CallType.DIALLED.value(), callNumber, duration);
            Session.callInProgress = false;
        }
        DialpadFragment.requestUiUpdate();
        UiNavigator.reload();
        finish();
    }
}
