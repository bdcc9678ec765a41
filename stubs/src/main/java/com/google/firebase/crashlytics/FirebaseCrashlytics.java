// Stand-in for Firebase Crashlytics: the served SDK needs a build id that only its Gradle plugin writes and reaches for the network at start.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayDeque;

/** Keeps the last {@value #MAX_LINES} log lines in memory, as the SDK keeps them for the next report, and echoes each to logcat. */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final int MAX_LINES = 100;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final ArrayDeque<String> lines = new ArrayDeque<>();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * The lines are never sent anywhere, whereas Firebase attaches them to the next crash report.
     */
    public void log(String message) {
        synchronized (lines) {
            if (lines.size() == MAX_LINES) lines.removeFirst();
            lines.addLast(String.valueOf(message));
        }
        Log.i(TAG, String.valueOf(message));
    }
}
