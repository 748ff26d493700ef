// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.userinteraction.robot.movement;

public interface RobotMovementCallback {
    void onComplete(MovementCompleteEvent event);

    void onCancel(MovementCancelEvent event);

    void onError(MovementErrorEvent event);
}
