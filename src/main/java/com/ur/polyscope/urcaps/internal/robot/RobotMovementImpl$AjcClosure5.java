package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.urcap.api.domain.value.Pose;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the pose body, aroundBody4. The state order impl, pose, callback, join point must
 * match the packing.
 */
public class RobotMovementImpl$AjcClosure5 extends AroundClosure {

	public RobotMovementImpl$AjcClosure5(Object[] args) {
		super(args);
	}

	/**
	 * The state is impl, pose, callback, join point, as packed by the pose overload's middle layer.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		RobotMovementImpl.requestUserToMoveRobot_aroundBody4(
				(RobotMovementImpl) state[0], (Pose) state[1],
				(RobotMovementCallback) state[2], (JoinPoint) state[3]);
		// Returns null for the void body and ignores args in favour of the stored state.
		return null;
	}
}
