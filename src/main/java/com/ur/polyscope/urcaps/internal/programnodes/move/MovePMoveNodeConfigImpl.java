/*
 * An immutable holder that bundles MoveP motion parameters, a feature selection and a TCP
 * selection into one MovePMoveNodeConfig. The getters return the stored references unchanged, and
 * getConfigType always reports MOVE_P.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMotionParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelection;

public class MovePMoveNodeConfigImpl implements MovePMoveNodeConfig {
	private final MovePMotionParameters movePMotionParameters;
	/**
	 * This can be any FeatureSelection, including the UNRESOLVED_FEATURE kind defined in this
	 * package, so readers should check getType before relying on a resolved feature.
	 */
	private final FeatureSelection featureSelection;
	private final TCPSelection tcpSelection;

	/**
	 * No argument is validated, so nulls are kept and later returned by the getters.
	 */
	public MovePMoveNodeConfigImpl(MovePMotionParameters movePMotionParameters, FeatureSelection featureSelection, TCPSelection tcpSelection) {
		this.movePMotionParameters = movePMotionParameters;
		this.featureSelection = featureSelection;
		this.tcpSelection = tcpSelection;
	}

	@Override
	public MovePMotionParameters getMotionParameters() {
		return this.movePMotionParameters;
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
		return MoveNodeConfig.ConfigType.MOVE_P;
	}
}
