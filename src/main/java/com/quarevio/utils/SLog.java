/*
 * Sends debug messages to android.util.Log, always under the one tag "SLog".
 */
package com.quarevio.utils;

import android.util.Log;

/**
 * Debug lines of the library, all under one tag.
 */
public class SLog {
    private static final String TAG = "SLog";

    public static void LogD(String msg) {
        Log.d(TAG, msg);
    }
}
