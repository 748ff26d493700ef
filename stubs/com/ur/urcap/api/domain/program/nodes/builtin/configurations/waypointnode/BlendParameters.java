// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode;

public interface BlendParameters {
    enum ParameterType { NO_BLEND, SHARED_BLEND, WAYPOINT_BLEND }

    ParameterType getType();
}
