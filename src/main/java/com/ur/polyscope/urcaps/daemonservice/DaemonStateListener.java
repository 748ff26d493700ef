package com.ur.polyscope.urcaps.daemonservice;

import com.ur.urcap.api.contribution.DaemonContribution.State;

/**
 * Hears each state a started or stopped daemon reaches.
 */
public interface DaemonStateListener {
    /**
     * Called with each state the daemon reaches, one call per state.
     */
    void stateChanged(State state);
}
