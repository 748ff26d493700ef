// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.tcp;

public enum TCPType {
    ACTIVE_TCP, TOOL_FLANGE, TCP
}
