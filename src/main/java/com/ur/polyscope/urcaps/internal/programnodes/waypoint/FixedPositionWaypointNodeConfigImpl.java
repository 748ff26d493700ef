/*
 * Stores the blend and motion parameters shared by fixed-position waypoint configurations and
 * reports FIXED_POSITION as the config type. Both values are kept exactly as passed, with no null
 * checks, and are reused unchanged by the defined-position subclass.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.BlendParameters;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.FixedPositionWaypointNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointMotionParameters;

public class FixedPositionWaypointNodeConfigImpl implements FixedPositionWaypointNodeConfig {

	private final BlendParameters blendParameters;
	private final WaypointMotionParameters waypointMotionParameters;

	public FixedPositionWaypointNodeConfigImpl(BlendParameters blendParameters, WaypointMotionParameters waypointMotionParameters) {
		this.blendParameters = blendParameters;
		this.waypointMotionParameters = waypointMotionParameters;
	}

	/**
	 * The base class always reports UNDEFINED; only a subclass that carries a pose reports
	 * otherwise.
	 */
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
		return ConfigType.FIXED_POSITION;
	}
}
