/*
 * Stores a MoveJ's joint speed and joint acceleration in final fields set once by the constructor
 * and returns them unchanged. Nothing is validated or copied, so a null or negative value passes
 * straight through to whoever reads these parameters.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMotionParameters;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;

public class MoveJMotionParametersImpl implements MoveJMotionParameters {
	private final AngularSpeed jointSpeed;
	private final AngularAcceleration jointAcceleration;

	public MoveJMotionParametersImpl(AngularSpeed jointSpeed, AngularAcceleration jointAcceleration) {
		this.jointSpeed = jointSpeed;
		this.jointAcceleration = jointAcceleration;
	}

	@Override
	public AngularSpeed getJointSpeed() {
		return this.jointSpeed;
	}

	@Override
	public AngularAcceleration getJointAcceleration() {
		return this.jointAcceleration;
	}
}
