/*
 * Unboxes the given numbers into a long array at construction and, when executed, hands that array
 * to the engine's lookup on the AsyncTask background thread, returning its result as an Object; a
 * null element throws on unboxing.
 */
package com.peltadex.android.horizoncalllibrary.async;

import android.os.AsyncTask;

import com.peltadex.android.horizoncalllibrary.CallManager;

/**
 * Asks the provider, off the main thread, which of the numbers belong to app users. The result
 * is a long[]: each number that is an app user, 0 for each that is not.
 */
public class NumberLookupTask extends AsyncTask<Void, Void, Object> {

    protected final long[] numbers;

    public NumberLookupTask(Long... items) {
        numbers = new long[items.length];
        for (int i = 0; i < items.length; i++) {
            numbers[i] = items[i];
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        return CallManager.engine.lookup(numbers);
    }
}
