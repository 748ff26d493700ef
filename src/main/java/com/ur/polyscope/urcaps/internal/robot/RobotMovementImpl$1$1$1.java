package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCompleteEvent;

class RobotMovementImpl$1$1$1 implements MovementCompleteEvent {
	final RobotMovementImpl$1$1 this$2;

	RobotMovementImpl$1$1$1(RobotMovementImpl$1$1 outer) {
		this.this$2 = outer;
	}
}
