// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint.motion;

public class TimeMotion implements Motion {
    private final double time;

    /**
     * The duration in seconds.
     */
    public TimeMotion(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
