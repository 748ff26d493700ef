package com.ur.polyscope.urcaps.internal.daemonservice;

import com.ur.urcap.api.contribution.DaemonService;

import java.io.IOException;
import java.net.URL;

import org.osgi.framework.Bundle;

/**
 * What a run service needs to know of a plug-in's daemon.
 */
public interface Daemon {
    URL getExecutable();

    String getBundleSymbolicName();

    Bundle getBundle();

    DaemonService getDaemonService();

    /**
     * The directory the daemon's resources are extracted to.
     */
    String getWorkingDir() throws IOException;
}
