// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.value.robotposition;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public interface PositionParameters {
    Pose getPose();

    JointPositions getJointPositions();

    Pose getTCPOffset();
}
