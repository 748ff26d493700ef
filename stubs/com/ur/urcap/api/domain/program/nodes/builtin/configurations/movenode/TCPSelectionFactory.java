// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode;

import com.ur.urcap.api.domain.tcp.TCP;

public interface TCPSelectionFactory {
    TCPSelection createActiveTCPSelection();

    TCPSelection createIgnoreActiveTCPSelection();

    TCPSelection createTCPSelection(TCP tcp);
}
