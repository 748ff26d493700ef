package com.ur.polyscope.urcaps.internal.robot;

import com.ur.polyscope.move.MoveRequestErrorType;
import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementErrorEvent;

/**
 * Tells the plug-in why the host could not move the robot.
 */
public class ErrorEvent implements MovementErrorEvent {
	private final MoveRequestErrorType errorType;

	public ErrorEvent(MoveRequestErrorType errorType) {
		this.errorType = errorType;
	}

	/**
	 * Returned exactly as given to the constructor.
	 */
	public MoveRequestErrorType getErrorType() {
		return errorType;
	}
}
