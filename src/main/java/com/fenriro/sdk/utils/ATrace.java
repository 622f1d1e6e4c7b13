/*
 * Opens a named android.os.Trace section in the constructor and ends it in close, so
 * try-with-resources brackets a block of code. When the shared static flag is set, it also logs
 * entry and the elapsed wall-clock milliseconds to logcat.
 */
package com.fenriro.sdk.utils;

import android.os.Trace;
import android.util.Log;

public final class ATrace implements AutoCloseable {

    public static final String TAG = "ATrace";

    public static boolean sPrintToLogcat = false;

    public final String mSectionName;
    public long mStartTime;

    public static void setPrintToLogcat(boolean printToLogcat) {
        sPrintToLogcat = printToLogcat;
    }

    public ATrace(final String sectionName) {
        mSectionName = sectionName;
        mStartTime = System.currentTimeMillis();
        if (sPrintToLogcat) {
            Log.d(TAG, mSectionName + " ===>");
        }
        Trace.beginSection(mSectionName);
    }

    @Override
    public void close() {
        // Trace.endSection ends the most recent section begun on this thread, so instances must be
        // closed on the opening thread, in reverse order of creation.
        Trace.endSection();
        if (sPrintToLogcat) {
            // The flag is read again here, so if it is turned on while a section is open, only the
            // exit line is logged.
            final long duration = System.currentTimeMillis() - mStartTime;
            Log.d(TAG, mSectionName + "(" + duration + " ms) <===");
        }
    }
}
