// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;

public class MoveRequest {
    private final ToolPosition toolPosition;
    private final JointConfiguration jointConfiguration;
    private final AutoMoveCallback callback;

    MoveRequest(ToolPosition toolPosition, JointConfiguration jointConfiguration, AutoMoveCallback callback) {
        this.toolPosition = toolPosition;
        this.jointConfiguration = jointConfiguration;
        this.callback = callback;
    }

    public ToolPosition getToolPosition() {
        return toolPosition;
    }

    public JointConfiguration getJointConfiguration() {
        return jointConfiguration;
    }

    public AutoMoveCallback getCallback() {
        return callback;
    }
}
