// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.userinteraction.robot.movement;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;

public interface RobotMovement {
    void requestUserToMoveRobot(JointPositions jointPositions, RobotMovementCallback robotMovementCallback);

    void requestUserToMoveRobot(Pose pose, RobotMovementCallback robotMovementCallback);

    void requestUserToMoveRobot(Pose pose, JointPositions jointPositions, RobotMovementCallback robotMovementCallback);
}
