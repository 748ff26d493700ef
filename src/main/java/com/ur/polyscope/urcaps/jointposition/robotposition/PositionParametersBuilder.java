/*
 * Builds position parameters from a pose that includes the TCP. The setters for the TCP offset and
 * the qNear joint positions each return the builder, so calls can be chained before build.
 */
package com.ur.polyscope.urcaps.jointposition.robotposition;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;

public interface PositionParametersBuilder {
    PositionParametersBuilder setTCPOffset(Pose tcpOffset);

    PositionParametersBuilder setQNear(JointPositions qNear);

    PositionParameters build(Pose poseIncludingTcp);
}
