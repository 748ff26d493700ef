// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint;

public class WaypointNodeProvider {
    public WaypointNode get() {
        return new WaypointNode();
    }
}
