// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waypointnode;

public interface WaypointNodeConfig {
    enum ConfigType { FIXED_POSITION, VARIABLE_POSITION }

    enum PositionDefinition { DEFINED, UNDEFINED }

    ConfigType getConfigType();

    PositionDefinition getPositionDefinition();

    BlendParameters getBlendParameters();

    WaypointMotionParameters getMotionParameters();
}
