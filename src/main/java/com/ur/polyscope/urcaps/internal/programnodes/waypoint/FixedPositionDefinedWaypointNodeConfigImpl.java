/*
 * Holds a fixed-position waypoint configuration whose position is defined, adding a pose, qNear,
 * joint positions and a TCP offset to the blend and motion parameters kept by the parent. Each
 * constructor fills a different subset of these four fields and leaves the rest null, so which
 * getters return null depends on how the object was built. getPositionDefinition overrides the
 * parent's UNDEFINED with DEFINED, which is what marks a config as carrying a usable position.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.FixedPositionDefinedWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;

import org.aspectj.lang.JoinPoint;

public class FixedPositionDefinedWaypointNodeConfigImpl extends FixedPositionWaypointNodeConfigImpl implements FixedPositionDefinedWaypointNodeConfig {

	private final Pose poseIncludingTcp;
	private final JointPositions qNear;
	private final JointPositions jointPositions;
	private final Pose tcpOffset;

	/**
	 * Leaves tcpOffset and jointPositions null, so getTcpOffset and getJointPositions return null
	 * for configs built this way.
	 */
	public FixedPositionDefinedWaypointNodeConfigImpl(Pose poseIncludingTcp, JointPositions qNear,
													  BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
		super(blendParameters, waypointMotionParameters);
		this.poseIncludingTcp = poseIncludingTcp;
		this.qNear = qNear;
		this.tcpOffset = null;
		jointPositions = null;
	}

	/**
	 * Takes the pose, joint positions and TCP offset from positionParameters and leaves qNear
	 * null; a null positionParameters throws NullPointerException on the first getter call.
	 */
	public FixedPositionDefinedWaypointNodeConfigImpl(PositionParameters positionParameters, BlendParameters blendParameters,
													  WaypointMotionParameters waypointMotionParameters) {
		super(blendParameters, waypointMotionParameters);
		poseIncludingTcp = positionParameters.getPose();
		qNear = null;
		jointPositions = positionParameters.getJointPositions();
		tcpOffset = positionParameters.getTCPOffset();
	}

	/**
	 * Same as the first constructor but also keeps a TCP offset; jointPositions still stays null.
	 */
	public FixedPositionDefinedWaypointNodeConfigImpl(Pose poseIncludingTcp, JointPositions qNear, Pose tcpOffset,
													  BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
		super(blendParameters, waypointMotionParameters);
		this.poseIncludingTcp = poseIncludingTcp;
		this.qNear = qNear;
		this.tcpOffset = tcpOffset;
		this.jointPositions = null;
	}


	@Override
	public Pose getPose() {
		return poseIncludingTcp;
	}

	@Override
	public JointPositions getQNear() {
		return qNear;
	}

	public JointPositions getJointPositions() {
		return jointPositions;
	}


	public Pose getTcpOffset() {
		return tcpOffset;
	}



	/**
	 * Overrides the parent's UNDEFINED so callers checking the position definition treat this
	 * config as having a position.
	 */
	@Override
	public PositionDefinition getPositionDefinition() {
		return PositionDefinition.DEFINED;
	}

	// Body of getPositionDefinition as invoked by the around-advice closure
	static final PositionDefinition getPositionDefinition_aroundBody2(FixedPositionDefinedWaypointNodeConfigImpl config, JoinPoint point) {
		return PositionDefinition.DEFINED;
	}

}
