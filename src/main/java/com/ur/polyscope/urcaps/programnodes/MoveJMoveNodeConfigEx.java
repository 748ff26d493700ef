package com.ur.polyscope.urcaps.programnodes;

import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveJMoveNodeConfig;

/**
 * A MoveJ config with what the real node holds beyond the API: feature and position type.
 */
public interface MoveJMoveNodeConfigEx extends MoveJMoveNodeConfig {
    /**
     * Both getters go beyond MoveJMoveNodeConfig. Code holding only the API type must cast to
     * reach them.
     */
    FeatureSelection getFeatureSelection();

    PositionType getPositionType();
}
