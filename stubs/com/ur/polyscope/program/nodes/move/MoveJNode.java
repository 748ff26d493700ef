// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.move;

/**
 * Joint speed in rad/s and acceleration in rad/s².
 */
public class MoveJNode extends MoveNode {
    private double jointSpeed = Math.toRadians(60);
    private double jointAcceleration = Math.toRadians(80);
    private PositionType positionType = PositionType.CARTESIAN_POSE;

    MoveJNode(Shared shared) {
        super(shared);
    }

    public double getJointSpeed() {
        return jointSpeed;
    }

    public void setJointSpeed(double jointSpeed) {
        this.jointSpeed = jointSpeed;
    }

    public double getJointAcceleration() {
        return jointAcceleration;
    }

    public void setJointAcceleration(double jointAcceleration) {
        this.jointAcceleration = jointAcceleration;
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        this.positionType = positionType;
    }
}
