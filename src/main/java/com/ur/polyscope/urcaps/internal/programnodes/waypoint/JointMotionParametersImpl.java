/*
 * Holds a joint speed and joint acceleration for a waypoint move and reports JOINT_MOTION as its
 * parameter type. Equality compares both stored values with their own equals, and only another
 * JointMotionParametersImpl can compare equal.
 */
package com.ur.polyscope.urcaps.internal.programnodes.waypoint;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode.JointMotionParameters;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;

public class JointMotionParametersImpl implements JointMotionParameters {

	private final AngularSpeed jointSpeed;
	private final AngularAcceleration jointAcceleration;
	
	public JointMotionParametersImpl(AngularSpeed validJointSpeed, AngularAcceleration validJointAcceleration) {
		this.jointSpeed = validJointSpeed;
		this.jointAcceleration = validJointAcceleration;
	}

	@Override
	public AngularSpeed getJointSpeed() {
		return jointSpeed;
	}

	@Override
	public AngularAcceleration getJointAcceleration() {
		return jointAcceleration;
	}

	@Override
	public ParameterType getType() {
		return ParameterType.JOINT_MOTION;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Both fields must be non-null here, since equals is called on them directly; a null
		// jointSpeed in this object throws NullPointerException, while a null in the other object
		// just makes the comparison false.
		if (obj instanceof JointMotionParametersImpl) {
			if (jointSpeed.equals(((JointMotionParametersImpl) obj).jointSpeed) &&
				jointAcceleration.equals(((JointMotionParametersImpl) obj).jointAcceleration)) {
				return true;
			}
		}
		return false;
	}
}
