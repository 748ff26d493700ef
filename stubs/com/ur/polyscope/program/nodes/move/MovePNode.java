// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.move;

/**
 * Tool speed in m/s, acceleration in m/s² and blend radius in m.
 */
public class MovePNode extends MoveNode {
    private double toolSpeed = 0.25;
    private double toolAcceleration = 1.2;
    private double blend = 0.025;

    MovePNode(Shared shared) {
        super(shared);
    }

    public double getToolSpeed() {
        return toolSpeed;
    }

    public void setToolSpeed(double toolSpeed) {
        this.toolSpeed = toolSpeed;
    }

    public double getToolAcceleration() {
        return toolAcceleration;
    }

    public void setToolAcceleration(double toolAcceleration) {
        this.toolAcceleration = toolAcceleration;
    }

    public double getBlend() {
        return blend;
    }

    public void setBlend(double blend) {
        this.blend = blend;
    }
}
