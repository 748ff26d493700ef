package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCancelEvent;

class RobotMovementImpl$1$2$1 implements MovementCancelEvent {
	final RobotMovementImpl$1$2 this$2;

	RobotMovementImpl$1$2$1(RobotMovementImpl$1$2 outer) {
		this.this$2 = outer;
	}
}
