/*
 * PositionParametersBuilder that computes nothing. Both setters and build return null, so setter
 * chaining yields null rather than the builder, and no position parameters are ever produced.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;

public class PositionParametersBuilderStub implements PositionParametersBuilder {

    @Override
    public PositionParametersBuilder setTCPOffset(Pose tcpOffset) {
        return null;
    }

    @Override
    public PositionParametersBuilder setQNear(JointPositions qNear) {
        return null;
    }

    @Override
    public PositionParameters build(Pose poseIncludingTcp) {
        return null;
    }
}
