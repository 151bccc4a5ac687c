/*
 * Writes debug-level messages under one fixed tag; String.valueOf logs a null message as "null".
 */
package cn.selnevik.view.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class ZgqbLogger {

    private static final String TAG = "ZgqbLogger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
