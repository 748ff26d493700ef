// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
    private static final Logger LOGGER = Logger.getLogger("host");

    private Log() {
    }

    public static void error(String message) {
        LOGGER.severe(message);
    }

    public static void error(String message, Throwable cause) {
        LOGGER.log(Level.SEVERE, message, cause);
    }

    public static void warning(String message) {
        LOGGER.warning(message);
    }
}
