/*
 * Stores the latest plug-in throwable and pushes the trace report from ExceptionHandling onto the
 * single injected panel. Every access to the stored error is synchronized, so one thread can call
 * handle while another polls hasError and each sees a consistent value.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Records the last error a plug-in caused and shows its trace on the error panel.
 */
@Singleton
public class URCapErrorHandlerImpl implements URCapErrorHandler {
    private final URCapErrorPanel errorPanel;
    private final ExceptionHandling exceptionHandling;
    /**
     * Null means no error; each call to handle replaces the earlier throwable.
     */
    private Throwable error;

    @Inject
    public URCapErrorHandlerImpl(URCapErrorPanel errorPanel, ExceptionHandling exceptionHandling) {
        this.errorPanel = errorPanel;
        this.exceptionHandling = exceptionHandling;
    }

    @Override
    public URCapErrorPanel getErrorPanel() {
        return errorPanel;
    }

    @Override
    public synchronized void handle(Throwable cause) {
        error = cause;
        // The panel is set on the calling thread, and clearError leaves the last trace on it.
        errorPanel.setStackTrace(exceptionHandling.getStackTraceOutsidePolyScope(cause));
    }

    @Override
    public synchronized boolean hasError() {
        return error != null;
    }

    @Override
    public synchronized void clearError() {
        error = null;
    }
}
