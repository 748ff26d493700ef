// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.move;

public enum MoveRequestErrorType {
    POSITION_UNREACHABLE, ROBOT_NOT_READY
}
