// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.move;

/**
 * The host ends a move request through this.
 */
public interface AutoMoveCallback {
    void completed();

    void cancelled();

    void failed(MoveRequestErrorType errorType);
}
