/*
 * Debug and error logging under the tag "xinyun", written only when Config.debug is set.
 */
package com.example.xinyun.utils;

import android.util.Log;

/**
 * Logging that only speaks while Config.debug is on.
 */
public class LogUtil {

    private static final String TAG = "xinyun";

    public static void d(String msg) {
        if (Config.debug) {
            // String.valueOf turns a null message into the text "null", since Log rejects a null
            // message.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (Config.debug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
