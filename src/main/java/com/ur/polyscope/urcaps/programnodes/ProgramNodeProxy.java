package com.ur.polyscope.urcaps.programnodes;

import com.ur.polyscope.program.nodes.ProgramNode;

/**
 * A plug-in's handle on a built-in program node; the host creates the real node when the handle
 * is put into the program.
 */
public interface ProgramNodeProxy<T extends ProgramNode> {
    /**
     * Typed by T, so callers get the specific node class without casting.
     */
    T createRealNode();

    T getRealProgramNode();
}
