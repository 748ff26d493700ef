package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the joint-positions body. The state must be impl, positions, callback, join point in
 * that order, or these casts throw.
 */
public class RobotMovementImpl$AjcClosure1 extends AroundClosure {

	public RobotMovementImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The state is impl, jointPositions, callback, join point, as packed by the joint overload's middle layer.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		RobotMovementImpl.requestUserToMoveRobot_aroundBody0(
				(RobotMovementImpl) state[0], (JointPositions) state[1],
				(RobotMovementCallback) state[2], (JoinPoint) state[3]);
		// Returns null because the body is void. The args are ignored and only the captured state
		// is used.
		return null;
	}
}
