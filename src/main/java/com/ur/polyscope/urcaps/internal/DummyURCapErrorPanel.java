package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.URCapErrorPanel;

/**
 * An empty panel that ignores the trace.
 */
public class DummyURCapErrorPanel extends URCapErrorPanel {
    /**
     * Does nothing, so the panel stays empty whatever trace is handled.
     */
    @Override
    public void setStackTrace(String stackTrace) {

    }
}
