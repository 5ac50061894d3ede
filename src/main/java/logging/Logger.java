package logging;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "App-Logger";

    private Logger() {
    }

    public static void logException(Throwable t) {
        Log.e(DEFAULT_TAG, String.valueOf(t.getMessage()), t);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
