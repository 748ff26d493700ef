// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint.blend;

public class RadiusBlend implements Blend {
    private final double radius;

    /**
     * The radius in metres.
     */
    public RadiusBlend(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }
}
