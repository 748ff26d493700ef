/*
 * Relays the host's completion, cancellation or failure of one move to the plug-in's
 * RobotMovementCallback. Each method only schedules a runnable with SwingUtilities.invokeLater and
 * returns. The plug-in callback therefore runs later on the Swing event thread.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequestErrorType;
import com.ur.urcap.api.domain.userinteraction.robot.movement.RobotMovementCallback;

import javax.swing.SwingUtilities;

/**
 * The host's callback for one move request. Each outcome reaches the plug-in's callback on the
 * Swing event thread.
 */
class AutoMoveCallbackImpl implements AutoMoveCallback {
	final RobotMovementImpl robotMovementImpl;
	private final RobotMovementCallback robotMovementCallback;

	AutoMoveCallbackImpl(RobotMovementImpl outer, RobotMovementCallback robotMovementCallback) {
		this.robotMovementImpl = outer;
		this.robotMovementCallback = robotMovementCallback;
	}

	@Override
	public void completed() {
		// Each runnable receives this object together with the plug-in callback, and the failure
		// runnable also receives the error type.
		SwingUtilities.invokeLater(new OnCompleteRunnable(this, robotMovementCallback));
	}

	@Override
	public void cancelled() {
		SwingUtilities.invokeLater(new OnCancelRunnable(this, robotMovementCallback));
	}

	@Override
	public void failed(MoveRequestErrorType errorType) {
		SwingUtilities.invokeLater(new OnErrorRunnable(this, robotMovementCallback, errorType));
	}
}
