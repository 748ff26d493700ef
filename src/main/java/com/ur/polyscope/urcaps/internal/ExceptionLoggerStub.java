/*
 * Logs the exception message and throwable at error level; the exit point and bundle class
 * arguments are unused.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.ExceptionLogger;
import com.ur.util.logging.Log;

public class ExceptionLoggerStub implements ExceptionLogger {
    public void log(Throwable e, StackTraceElement urCapExitpoint, Class<?> bundleClass){
        Log.error(e.getMessage(), e);
    }
}
