// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.exception;

import javax.inject.Singleton;

/**
 * Keeps the class stack last handed to it with its throwable, for the host's error report.
 */
@Singleton
public class CustomUncaughtExceptionHandler {
    private Class<?>[] stackTraceClasses;
    private Throwable throwable;

    public synchronized void setStackTraceClassesForThrowable(Class<?>[] stackTraceClasses, Throwable throwable) {
        this.stackTraceClasses = stackTraceClasses;
        this.throwable = throwable;
    }

    public synchronized Class<?>[] getStackTraceClasses() {
        return stackTraceClasses;
    }

    public synchronized Throwable getThrowable() {
        return throwable;
    }
}
