/*
 * Error handler that never records an error: handle ignores the throwable, hasError always returns
 * false, clearError does nothing, and each getErrorPanel call returns a new DummyURCapErrorPanel.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;

public class DummyURCapErrorHandler implements URCapErrorHandler {
    @Override
    public URCapErrorPanel getErrorPanel() {
        return new DummyURCapErrorPanel();
    }

    @Override
    public void handle(Throwable cause) {

    }

    @Override
    public boolean hasError() {
        return false;
    }

    @Override
    public void clearError() {

    }
}
