/*
 * Receives a throwable with its plug-in exit frame and bundle class.
 */
package com.ur.polyscope.urcaps;

public interface ExceptionHandler {
    void handleException(Throwable e, StackTraceElement urCapExitPoint, Class classInBundle);
}
