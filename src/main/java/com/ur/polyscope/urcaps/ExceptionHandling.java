package com.ur.polyscope.urcaps;

/**
 * Builds the reports of throwables shown on the framework's screens.
 */
public interface ExceptionHandling {
    /**
     * The HTML report of the throwable's trace, as far as it lies outside the framework.
     */
    String getStackTraceOutsidePolyScope(Throwable e);
}
