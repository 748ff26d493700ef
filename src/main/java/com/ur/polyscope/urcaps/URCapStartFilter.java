package com.ur.polyscope.urcaps;

import org.osgi.framework.Bundle;

/**
 * Decides whether a plug-in bundle may start.
 */
public interface URCapStartFilter {
    /**
     * True lets the bundle start; false keeps it from starting.
     */
    boolean allowStart(Bundle bundle);
}
