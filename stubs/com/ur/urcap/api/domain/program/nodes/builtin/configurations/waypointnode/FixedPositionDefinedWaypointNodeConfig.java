// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public interface FixedPositionDefinedWaypointNodeConfig extends FixedPositionWaypointNodeConfig {
    Pose getPose();

    JointPositions getQNear();
}
