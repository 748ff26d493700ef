// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointNodeConfigFactory;

public interface WaypointNode {
    WaypointNodeConfigFactory getConfigFactory();

    WaypointNode setConfig(WaypointNodeConfig config);

    WaypointNodeConfig getConfig();
}
