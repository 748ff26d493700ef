// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode;

public interface TCPSelection {
    enum SelectionType { USE_ACTIVE_TCP, IGNORE_ACTIVE_TCP, TCP }

    SelectionType getType();
}
