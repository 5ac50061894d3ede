/*
 * Static helpers that forward to android.util.Log at debug, info, warning or error level. Several
 * methods are aliases with the same effect, such as d and debug, or w and warn. Only logException
 * and log add a default tag.
 */
package logging;

import android.util.Log;

import java.util.Arrays;

/**
 * Thin wrapper over android.util.Log.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "App-Logger";

    private Logger() {
    }

    public static void logException(Throwable t) {
        // String.valueOf turns a null exception message into the text "null".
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

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    /**
     * Called both as (tag, message) and as (format, args): a first argument holding '%' is taken
     * as a format.
     */
    public static void log(String tagOrFormat, Object... args) {
        // log("x=%d", 5) writes "x=5" under the default tag. Any first argument containing '%'
        // takes this path whenever there are arguments, even if it was meant as a tag, and a '%'
        // that does not form a valid format specifier makes String.format throw.
        if (args.length > 0 && tagOrFormat != null && tagOrFormat.contains("%")) {
            Log.d(DEFAULT_TAG, String.format(tagOrFormat, args));
        } else if (args.length == 1) {
            // log("Tag", "hi") writes "hi" under the tag "Tag"; a null argument is written as
            // "null".
            Log.d(tagOrFormat, String.valueOf(args[0]));
        } else if (args.length == 0) {
            // With no arguments the first string is the message; a null one is written as "null".
            Log.d(DEFAULT_TAG, String.valueOf(tagOrFormat));
        } else {
            // log("a", "b", "c") writes "a [b, c]" under the default tag.
            Log.d(DEFAULT_TAG, tagOrFormat + " " + Arrays.toString(args));
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
