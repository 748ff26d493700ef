/*
 * A WaypointNode subtype that declares no members beyond those it inherits.
 */
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.WaypointNode;

public interface NamedWaypointNode extends WaypointNode {
}
