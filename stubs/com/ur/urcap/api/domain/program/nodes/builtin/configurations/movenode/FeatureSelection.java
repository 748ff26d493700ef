// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode;

public interface FeatureSelection {
    enum SelectionType { FEATURE, UNRESOLVED_FEATURE }

    SelectionType getType();
}
