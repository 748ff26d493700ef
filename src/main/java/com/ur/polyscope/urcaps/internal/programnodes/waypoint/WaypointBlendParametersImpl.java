/*
 * Wraps an API blend and reports WAYPOINT_BLEND. On that type, URCapToPolyscopeConverter casts to
 * WaypointBlendParameters and reads the blend's radius in metres.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.WaypointBlendParameters;
import com.ur.urcap.api.domain.value.blend.Blend;

/**
 * Blend parameters with a radius blend of the waypoint's own.
 */
public class WaypointBlendParametersImpl implements WaypointBlendParameters {

	private final Blend blend;

	public WaypointBlendParametersImpl(Blend blend) {
		this.blend = blend;
	}

	@Override
	public Blend getBlend() {
		return blend;
	}

	@Override
	public ParameterType getType() {
		return ParameterType.WAYPOINT_BLEND;
	}
}
