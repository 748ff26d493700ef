// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;

public class MoveRequestFactory {
    public MoveRequest createMoveRequest(JointConfiguration jointConfiguration, AutoMoveCallback callback) {
        return new MoveRequest(null, jointConfiguration, callback);
    }

    public MoveRequest createMoveRequest(ToolPosition toolPosition, AutoMoveCallback callback) {
        return new MoveRequest(toolPosition, null, callback);
    }

    public MoveRequest createMoveRequest(ToolPosition toolPosition, JointConfiguration jointConfiguration, AutoMoveCallback callback) {
        return new MoveRequest(toolPosition, jointConfiguration, callback);
    }
}
