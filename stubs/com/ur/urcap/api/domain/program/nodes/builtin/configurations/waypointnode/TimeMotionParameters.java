// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode;

import com.ur.urcap.api.domain.value.simple.Time;

public interface TimeMotionParameters extends WaypointMotionParameters {
    Time getTime();
}
