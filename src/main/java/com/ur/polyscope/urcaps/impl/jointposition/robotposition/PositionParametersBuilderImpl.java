/*
 * Computes joint positions for a target pose by inverse kinematics and packages them with the pose
 * and the TCP offset. Callers set the TCP offset and the qNear joint positions, then call build.
 * Build converts these URCap API values to PolyScope types, asks the injected provider for a joint
 * configuration and wraps its first six values as radians. Settings stay in place across build
 * calls, so one instance can build several poses with the same offset and qNear.
 */
package com.ur.polyscope.urcaps.impl.jointposition.robotposition;

import com.ur.polyscope.move.InverseKinematicProvider;
import com.ur.polyscope.urcaps.internal.programnodes.waypoint.URCapToPolyscopeConverter;
import com.ur.polyscope.urcaps.jointposition.JointPositionUtil;
import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;
import com.ur.urcap.api.domain.value.simple.Angle;

import javax.inject.Inject;

public class PositionParametersBuilderImpl implements PositionParametersBuilder {
    /**
     * Obtained once from JointPositionUtil when the instance is constructed.
     */
    private JointPositionFactory factory;
    private final URCapToPolyscopeConverter converter = new URCapToPolyscopeConverter();
    /**
     * Both this field and qNear are null until their setter is called; build reads whatever values
     * they hold at that moment.
     */
    private Pose tcpOffset;
    private JointPositions qNear;

    private final InverseKinematicProvider inverseKinematicProvider;

    @Inject
    public PositionParametersBuilderImpl(InverseKinematicProvider inverseKinematicProvider) {
        this.inverseKinematicProvider = inverseKinematicProvider;
        this.factory = JointPositionUtil.getFactory();
    }

    @Override
    public PositionParametersBuilder setTCPOffset(@NotNull Pose tcpOffset) {
        this.tcpOffset = tcpOffset;
        return this;
    }

    @Override
    public PositionParametersBuilder setQNear(@NotNull JointPositions qNear) {
        this.qNear = qNear;
        return this;
    }

    @Override
    public PositionParameters build(@NotNull Pose poseIncludingTcp) {
        final JointConfiguration jointConfiguration = inverseKinematicProvider.getInverseKinematics(converter.convertPoseToToolPosition(poseIncludingTcp), converter.convertJointPositionsToJointConfiguration(qNear), converter.convertPoseToToolPosition(tcpOffset));
        final double[] jointPositions = jointConfiguration.asArray();
        // Reads indices 0 to 5, so a configuration with fewer than six entries throws
        // ArrayIndexOutOfBoundsException; the values are taken as radians.
        final JointPositions calculatedJointPositions = factory.createJointPositions(jointPositions[0],jointPositions[1],jointPositions[2],jointPositions[3],jointPositions[4],jointPositions[5], Angle.Unit.RAD);
        return new PositionParametersImpl(poseIncludingTcp, tcpOffset, calculatedJointPositions);
    }
}
