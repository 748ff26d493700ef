/*
 * Around-advice closure for requestUserToMoveRobot(Pose, JointPositions, RobotMovementCallback).
 * Its run method ignores its own args and calls requestUserToMoveRobot_aroundBody8 with the stored
 * state.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RobotMovementImpl$AjcClosure9 extends AroundClosure {

	public RobotMovementImpl$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The casts assume the slot order the public overload builds: instance, pose, joint
		// positions, callback, join point.
		RobotMovementImpl.requestUserToMoveRobot_aroundBody8(
				(RobotMovementImpl) state[0], (Pose) state[1],
				(JointPositions) state[2], (RobotMovementCallback) state[3],
				(JoinPoint) state[4]);
		return null;
	}
}
