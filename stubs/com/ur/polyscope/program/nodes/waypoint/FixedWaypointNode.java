// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;

/**
 * Not defined until a tool position is set. The joints are either exact ones or a qNear hint.
 */
public class FixedWaypointNode extends WaypointNode {
    private ToolPosition toolPosition;
    private ToolPosition tcpOffset;
    private JointConfiguration jointPositions;
    private JointConfiguration qNear;

    FixedWaypointNode(Shared shared) {
        super(shared);
    }

    public boolean isDefined() {
        return toolPosition != null;
    }

    public ToolPosition getToolPosition() {
        return toolPosition;
    }

    public ToolPosition getTcpOffset() {
        return tcpOffset;
    }

    public JointConfiguration getJointPositions() {
        return jointPositions;
    }

    public JointConfiguration getQNear() {
        return qNear;
    }

    public void setPosition(ToolPosition toolPosition, ToolPosition tcpOffset, JointConfiguration jointPositions, JointConfiguration qNear) {
        this.toolPosition = toolPosition;
        this.tcpOffset = tcpOffset;
        this.jointPositions = jointPositions;
        this.qNear = qNear;
    }
}
