/*
 * A plug-in cancel event that keeps the OnCancelRunnable passed at construction.
 */
package com.ur.polyscope.urcaps.internal.robot;

import com.ur.urcap.api.domain.userinteraction.robot.movement.MovementCancelEvent;

class CancelEvent implements MovementCancelEvent {
	final OnCancelRunnable runnable;

	CancelEvent(OnCancelRunnable outer) {
		this.runnable = outer;
	}
}
