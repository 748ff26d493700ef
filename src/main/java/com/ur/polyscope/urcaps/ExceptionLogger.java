/*
 * Logs a throwable with its plug-in exit frame and bundle class.
 */
package com.ur.polyscope.urcaps;

public interface ExceptionLogger {
    void log(Throwable e, StackTraceElement urCapExitpoint, Class<?> bundleClass);
}
