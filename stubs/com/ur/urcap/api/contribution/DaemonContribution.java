// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.contribution;

import java.net.URL;

public interface DaemonContribution {
    enum State { RUNNING, STOPPED, ERROR }

    void installResource(URL url);

    void start();

    void stop();

    State getState();
}
