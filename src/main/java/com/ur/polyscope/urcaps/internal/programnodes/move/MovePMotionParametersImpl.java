/*
 * Holds the motion parameters for a MoveP node: MoveLMotionParametersImpl keeps speed and
 * acceleration, and this subclass adds only the blend.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MovePMotionParameters;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

public class MovePMotionParametersImpl extends MoveLMotionParametersImpl implements MovePMotionParameters {
	private final Blend blend;

	public MovePMotionParametersImpl(Speed speed, Acceleration acceleration, Blend blend) {
		super(speed, acceleration);
		// The blend is stored as given with no null check, so getBlend returns exactly what the
		// caller passed in.
		this.blend = blend;
	}

	@Override
	public Blend getBlend() {
		return this.blend;
	}
}
