/*
 * Stores a MoveL's tool speed and tool acceleration in final fields set by the constructor and
 * returns them unchanged. Unlike the joint values of MoveJ, these are linear Speed and
 * Acceleration values; nothing is validated, so nulls pass through.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveLMotionParameters;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

public class MoveLMotionParametersImpl implements MoveLMotionParameters {
	private final Speed toolSpeed;
	private final Acceleration toolAcceleration;

	public MoveLMotionParametersImpl(Speed toolSpeed, Acceleration toolAcceleration) {
		this.toolSpeed = toolSpeed;
		this.toolAcceleration = toolAcceleration;
	}

	@Override
	public Speed getToolSpeed() {
		return this.toolSpeed;
	}

	@Override
	public Acceleration getToolAcceleration() {
		return this.toolAcceleration;
	}
}
