/*
 * A node that exposes its comment text as one string.
 */
package com.ur.polyscope.urcaps.programnodes;

public interface DefaultCommentNode {
    String getCommentString();
}
