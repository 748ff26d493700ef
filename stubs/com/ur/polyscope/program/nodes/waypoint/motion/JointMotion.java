// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint.motion;

public class JointMotion implements Motion {
    private final double jointSpeed;
    private final double jointAcceleration;

    /**
     * Speed in rad/s, acceleration in rad/s².
     */
    public JointMotion(double jointSpeed, double jointAcceleration) {
        this.jointSpeed = jointSpeed;
        this.jointAcceleration = jointAcceleration;
    }

    public double getJointSpeed() {
        return jointSpeed;
    }

    public double getJointAcceleration() {
        return jointAcceleration;
    }
}
