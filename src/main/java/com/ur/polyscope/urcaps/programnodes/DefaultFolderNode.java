/*
 * A node that exposes its folder name as a string.
 */
package com.ur.polyscope.urcaps.programnodes;

public interface DefaultFolderNode {
    String getName();
}
