/*
 * An AspectJ around closure that, when run, calls the joint-position body of
 * requestUserToMoveRobot with the four values held in its state array. It ignores its own argument
 * array and always returns null.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RobotMovementImpl$AjcClosure3 extends AroundClosure {

	public RobotMovementImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * The state is impl, jointPositions, callback, join point, as packed by the joint overload.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		RobotMovementImpl.requestUserToMoveRobot_aroundBody2(
				(RobotMovementImpl) state[0], (JointPositions) state[1],
				(RobotMovementCallback) state[2], (JoinPoint) state[3]);
		return null;
	}
}
