/*
 * A pose together with its joint positions and TCP offset, each read through a getter.
 */
package com.ur.polyscope.urcaps.jointposition.robotposition;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public interface PositionParameters {
    Pose getPose();

    JointPositions getJointPositions();

    Pose getTCPOffset();
}
