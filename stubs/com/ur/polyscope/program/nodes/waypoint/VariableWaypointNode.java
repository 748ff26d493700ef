// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint;

import com.ur.polyscope.program.variables.ProgramVariable;

/**
 * Not defined until a variable is set.
 */
public class VariableWaypointNode extends WaypointNode {
    private ProgramVariable variable;

    VariableWaypointNode(Shared shared) {
        super(shared);
    }

    public ProgramVariable getVariable() {
        return variable;
    }

    public void setVariable(ProgramVariable variable) {
        this.variable = variable;
    }
}
