/*
 * Immutable holder for a pose that includes the TCP, the TCP offset and the matching joint
 * positions, as produced by PositionParametersBuilderImpl. It implements both the URCap API and
 * the internal PositionParameters interfaces, so one object can be handed to either side.
 */
package com.ur.polyscope.urcaps.impl.jointposition.robotposition;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;

public class PositionParametersImpl implements PositionParameters, com.ur.polyscope.urcaps.jointposition.robotposition.PositionParameters {
    private final Pose poseIncludingTcp;
    private final Pose tcpOffset;
    private final JointPositions jointPositions;

    /**
     * Stores the references as given, without null checks.
     */
    public PositionParametersImpl(Pose poseIncludingTcp, Pose tcpOffset, JointPositions jointPositions) {
        this.poseIncludingTcp = poseIncludingTcp;
        this.tcpOffset = tcpOffset;
        this.jointPositions = jointPositions;
    }

    @Override
    public Pose getPose() {
        return poseIncludingTcp;
    }

    @Override
    public JointPositions getJointPositions() {
        return jointPositions;
    }

    @Override
    public Pose getTCPOffset() {
        return tcpOffset;
    }
}
