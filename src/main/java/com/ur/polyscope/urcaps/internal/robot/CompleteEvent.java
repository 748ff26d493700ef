/*
 * A plug-in completion event that keeps the OnCompleteRunnable passed at construction.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCompleteEvent;

class CompleteEvent implements MovementCompleteEvent {
	final OnCompleteRunnable runnable;

	CompleteEvent(OnCompleteRunnable outer) {
		this.runnable = outer;
	}
}
