/*
 * Holds blend and motion parameters for a variable-position waypoint with no variable chosen,
 * reporting UNDEFINED and VARIABLE_POSITION. The defined variant extends it and overrides only the
 * position definition. WaypointNodeConfigExtractor builds it when a node has no variable, and
 * applying it through WaypointNodeImpl clears the node's variable.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.VariablePositionWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;

/**
 * Variable-position config with no variable set; the subclass supplies one.
 */
public class VariablePositionWaypointNodeConfigImpl implements VariablePositionWaypointNodeConfig {

	private final BlendParameters blendParameters;
	private final WaypointMotionParameters waypointMotionParameters;

	/**
	 * Both parameters are stored unchecked; if either is null, applying the config later fails in
	 * the converter at getType.
	 */
	public VariablePositionWaypointNodeConfigImpl(BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
		this.blendParameters = blendParameters;
		this.waypointMotionParameters = waypointMotionParameters;
	}

	@Override
	public PositionDefinition getPositionDefinition() {
		return PositionDefinition.UNDEFINED;
	}

	@Override
	public BlendParameters getBlendParameters() {
		return blendParameters;
	}

	@Override
	public WaypointMotionParameters getMotionParameters() {
		return waypointMotionParameters;
	}

	@Override
	public ConfigType getConfigType() {
		return ConfigType.VARIABLE_POSITION;
	}
}
