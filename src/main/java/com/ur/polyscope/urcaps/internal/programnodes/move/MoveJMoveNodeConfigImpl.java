/*
 * Bundles the four settings a MoveJ move node is configured with and reports its kind as MOVE_J,
 * so code holding only a MoveNodeConfig can branch on getConfigType before casting. Besides motion
 * parameters and feature and TCP selections, it carries the host's position type, which the MoveL
 * config has no counterpart for.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.urcaps.programnodes.MoveJMoveNodeConfigEx;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;

/**
 * Immutable holder for MoveJ motion parameters, feature and TCP selections and position type.
 */
public class MoveJMoveNodeConfigImpl implements MoveJMoveNodeConfigEx {
	private final MoveJMotionParameters moveJMotionParameters;
	private final FeatureSelection featureSelection;
	private final TCPSelection tcpSelection;
	/**
	 * Exposed through MoveJMoveNodeConfigEx, which MoveLMoveNodeConfigImpl does not implement.
	 */
	private final PositionType positionType;

	/**
	 * Each argument is stored as passed; a null is accepted and only surfaces when the matching
	 * getter's result is used.
	 */
	public MoveJMoveNodeConfigImpl(MoveJMotionParameters moveJMotionParameters, FeatureSelection featureSelection,
								   TCPSelection tcpSelection, PositionType positionType) {
		this.moveJMotionParameters = moveJMotionParameters;
		this.featureSelection = featureSelection;
		this.tcpSelection = tcpSelection;
		this.positionType = positionType;
	}

	@Override
	public MoveJMotionParameters getMotionParameters() {
		return this.moveJMotionParameters;
	}

	@Override
	public FeatureSelection getFeatureSelection() {
		return this.featureSelection;
	}

	@Override
	public TCPSelection getTCPSelection() {
		return this.tcpSelection;
	}

	@Override
	public PositionType getPositionType() {
		return this.positionType;
	}

	@Override
	public MoveNodeConfig.ConfigType getConfigType() {
		// A constant rather than a field: the class alone fixes the kind, whatever the arguments
		// were.
		return MoveNodeConfig.ConfigType.MOVE_J;
	}
}
