// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint.motion;

public class ToolMotion implements Motion {
    private final double toolSpeed;
    private final double toolAcceleration;

    /**
     * Speed in m/s, acceleration in m/s².
     */
    public ToolMotion(double toolSpeed, double toolAcceleration) {
        this.toolSpeed = toolSpeed;
        this.toolAcceleration = toolAcceleration;
    }

    public double getToolSpeed() {
        return toolSpeed;
    }

    public double getToolAcceleration() {
        return toolAcceleration;
    }
}
