/*
 * Bundles a MoveL node's motion parameters with its feature and TCP selections and reports MOVE_L,
 * so code holding a MoveNodeConfig can branch on getConfigType. Unlike MoveJMoveNodeConfigImpl, it
 * has no position type and implements only the public MoveLMoveNodeConfig interface.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;

/**
 * Immutable holder for MoveL motion parameters plus feature and TCP selections.
 */
public class MoveLMoveNodeConfigImpl implements MoveLMoveNodeConfig {
	private final MoveLMotionParameters moveLMotionParameters;
	private final FeatureSelection featureSelection;
	private final TCPSelection tcpSelection;

	/**
	 * Each argument is stored as passed, nulls included.
	 */
	public MoveLMoveNodeConfigImpl(MoveLMotionParameters moveLMotionParameters, FeatureSelection featureSelection, TCPSelection tcpSelection) {
		this.moveLMotionParameters = moveLMotionParameters;
		this.featureSelection = featureSelection;
		this.tcpSelection = tcpSelection;
	}

	@Override
	public MoveLMotionParameters getMotionParameters() {
		return this.moveLMotionParameters;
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
	public MoveNodeConfig.ConfigType getConfigType() {
		// A constant: the class alone fixes the kind, never the arguments.
		return MoveNodeConfig.ConfigType.MOVE_L;
	}
}
