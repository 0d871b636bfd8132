/*
 * Stand-in for the Crashlytics crash-report service, which is not rebuilt here: a logged
 * exception goes to the device log.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
