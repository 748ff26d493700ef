// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode;

import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

public interface MoveLMotionParameters {
    Speed getToolSpeed();

    Acceleration getToolAcceleration();
}
