/*
 * Each method prefixes the caller's tag with "TRuntime." through tagFor, so "Net" becomes
 * "TRuntime.Net", and checks Log.isLoggable at its own level; debug, debugVarargs, info and warn
 * run String.format only when that check passes.
 */
package app.log;

import android.util.Log;

/**
 * Logging helpers that check loggability for tags prefixed with "TRuntime.";
 * messages are formatted but not emitted.
 */
public final class RuntimeLog {

    /**
     * v goes in as a single format argument, so an array passed here fills only the first
     * placeholder; debugVarargs spreads it instead.
     */
    public static void debug(String tag, String message, Object v) {
        if (Log.isLoggable(tagFor(tag), Log.DEBUG)) {
            String.format(message, v);
        }
    }

    public static void debugVarargs(String tag, String message, Object... v) {
        if (Log.isLoggable(tagFor(tag), Log.DEBUG)) {
            String.format(message, v);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.isLoggable(tagFor(tag), Log.ERROR);
    }

    private static String tagFor(String tag) {
        return "TRuntime." + tag;
    }

    public static void info(String tag, String messageFormat, Object arg) {
        if (Log.isLoggable(tagFor(tag), Log.INFO)) {
            String.format(messageFormat, arg);
        }
    }

    public static void warn(String tag, String messageFormat, Object arg) {
        if (Log.isLoggable(tagFor(tag), Log.WARN)) {
            String.format(messageFormat, arg);
        }
    }
}
