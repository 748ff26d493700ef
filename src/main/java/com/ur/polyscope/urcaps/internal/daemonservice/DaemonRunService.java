package com.ur.polyscope.urcaps.internal.daemonservice;

/**
 * Starts, stops and watches daemon processes.
 */
public interface DaemonRunService {
    /**
     * Each method acts on the process of the daemon passed in.
     */
    void start(Daemon daemon);

    void stop(Daemon daemon);

    boolean isRunning(Daemon daemon);
}
