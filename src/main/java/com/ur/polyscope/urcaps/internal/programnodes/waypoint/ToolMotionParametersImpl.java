/*
 * Holds a tool speed and acceleration, set at construction, and reports TOOL_MOTION.
 * URCapToPolyscopeConverter switches on that type, casts to ToolMotionParameters and reads both
 * values in m/s and m/s².
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.ToolMotionParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

/**
 * Tool speed and acceleration for a waypoint move.
 */
public class ToolMotionParametersImpl implements ToolMotionParameters {

	private final Speed toolSpeed;
	private final Acceleration toolAcceleration;

	/**
	 * Neither value is checked or null-tested here; both are stored as given.
	 */
	public ToolMotionParametersImpl(Speed validToolSpeed, Acceleration validToolAcceleration) {
		this.toolSpeed = validToolSpeed;
		this.toolAcceleration = validToolAcceleration;
	}

	@Override
	public Speed getToolSpeed() {
		return toolSpeed;
	}

	@Override
	public Acceleration getToolAcceleration() {
		return toolAcceleration;
	}

	@Override
	public ParameterType getType() {
		return ParameterType.TOOL_MOTION;
	}
}
