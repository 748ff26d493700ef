// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.move;

/**
 * A move node inserted without the template waypoint under it.
 */
public class MoveNodeNoTemplate extends MoveNode {
}
