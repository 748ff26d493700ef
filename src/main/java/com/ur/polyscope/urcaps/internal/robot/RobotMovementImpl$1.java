package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequestErrorType;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;

import javax.swing.SwingUtilities;

/**
 * The host's callback for one move request. Each outcome reaches the plug-in's callback on the
 * Swing event thread.
 */
class RobotMovementImpl$1 implements AutoMoveCallback {
	final RobotMovementImpl this$0;
	private final RobotMovementCallback robotMovementCallback;

	RobotMovementImpl$1(RobotMovementImpl outer, RobotMovementCallback robotMovementCallback) {
		this.this$0 = outer;
		this.robotMovementCallback = robotMovementCallback;
	}

	@Override
	public void completed() {
		SwingUtilities.invokeLater(new RobotMovementImpl$1$1(this, robotMovementCallback));
	}

	@Override
	public void cancelled() {
		SwingUtilities.invokeLater(new RobotMovementImpl$1$2(this, robotMovementCallback));
	}

	@Override
	public void failed(MoveRequestErrorType errorType) {
		SwingUtilities.invokeLater(new RobotMovementImpl$1$3(this, robotMovementCallback, errorType));
	}
}
