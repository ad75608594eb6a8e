/*
 * Forwards to java.util.logging: e logs at SEVERE and v at FINE, which the default INFO level does
 * not show.
 */
package com.evlalio.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging that does not tie the util package to a platform.
 */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        Logger.getLogger(tag).log(Level.SEVERE, msg);
    }

    public static void v(String tag, String msg) {
        Logger.getLogger(tag).log(Level.FINE, msg);
    }
}
