// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeConfigFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.TCPSelectionFactory;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;

public interface MoveNode {
    MoveNodeConfigFactory getConfigFactory();

    MoveNode setConfig(MoveNodeConfig config);

    MoveNodeConfig getConfig();

    MoveNodeConfigBuilders getConfigBuilders();

    TCPSelectionFactory getTCPSelectionFactory();
}
