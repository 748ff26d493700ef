/*
 * Logs the exception message and throwable at error level, ignoring the exit point and the bundle
 * class.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.util.logging.Log;

public class ExceptionHandlerStub implements ExceptionHandler {

    public void handleException(Throwable e, StackTraceElement urCapExitPoint, Class classInBundle) {
        Log.error(e.getMessage(), e);
    }
}
