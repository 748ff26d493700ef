/*
 * A MoveNode subtype that declares no methods of its own.
 */
package com.ur.polyscope.urcaps.programnodes;

import com.ur.urcap.api.domain.program.nodes.builtin.MoveNode;

public interface MoveNodeNoTemplate extends MoveNode {
}
