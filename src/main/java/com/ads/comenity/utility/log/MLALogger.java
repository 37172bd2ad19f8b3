package com.ads.comenity.utility.log;

import android.util.Log;

import com.ads.comenity.utility.constant.MLAAppConstants;
import com.google.firebase.crash.FirebaseCrash;

public class MLALogger {

    /**
     * Starts false. setLog can only turn it on, so once enabled it stays on for the rest of the
     * process.
     */
    private static boolean LOG = false;
    private static MLALogger sInstance;

    /**
     * Private constructor to prevent MLALogger instances from getting created
     */
    private MLALogger() {
    }

    /**
     * Sending a debug log message
     *
     * @param tag     tag
     * @param message message
     */
    public static void d(String tag, String message) {
        // A message passes when the flag is set and BUILD_TYPE_DEBUG equals "release" ignoring
        // case, or when BUILD_TYPE_DEV equals "release", whatever the flag.
        if ((!LOG || !"release".equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_DEBUG))
                && !"release".equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_DEV)) {
            return;
        }
        Log.d(tag, message);
        FirebaseCrash.a(message);

    }

    /**
     * Sending an error log message
     *
     * @param tag     tag
     * @param message message
     */
    public static void e(String tag, String message) {
        // Same shape as d(), but keyed on BUILD_TYPE_QA with the flag, or BUILD_TYPE_UAT alone.
        if ((!LOG || !"release".equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_QA))
                && !"release".equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_UAT)) {
            return;
        }
        Log.e(tag, message);
        FirebaseCrash.a(message);

    }

    /**
     * Returns instance of the MLALogger
     *
     * @return MLALogger
     */
    public static MLALogger getInstance() {
        if (null == sInstance) {
            sInstance = new MLALogger();
        }

        return sInstance;
    }

    /**
     * Sending an info log message
     *
     * @param tag     tag
     * @param message message
     */
    public static void i(String tag, String message) {
        // Keyed on BUILD_TYPE_RELEASE with the flag, or BUILD_TYPE_PROD alone.
        if ((!LOG || !"release".equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_RELEASE))
                && !"release".equalsIgnoreCase(MLAAppConstants.BUILD_TYPE_PROD)) {
            return;
        }
        Log.i(tag, message);
        FirebaseCrash.a(message);

    }

    /**
     * Logs the message at debug, info and error level when logging is enabled
     *
     * @param tag tag
     * @param log message
     */
    public static void log(String tag, String log) {
        // Only the flag is checked here, not any build type. Each call writes three logcat lines
        // and one FirebaseCrash.a entry.
        if (LOG) {
            Log.d(tag, log);
            Log.i(tag, log);
            Log.e(tag, log);
            FirebaseCrash.a(log);
        }
    }

    /**
     * Enables log output; a false value leaves the current setting unchanged
     *
     * @param set set
     */
    public static void setLog(boolean set) {
        if (set) {
            LOG = set;
        }

    }
}
