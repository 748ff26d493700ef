// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.waypoint;

import com.ur.polyscope.program.nodes.move.MoveNodeValidators;
import com.ur.polyscope.valueobjects.validation.RangeValidator;

/**
 * The move limits, and the duration of a timed motion in s.
 */
public class WaypointNodeValidators extends MoveNodeValidators {
    public RangeValidator getTimeValidator() {
        return new RangeValidator(0.001, 3600);
    }
}
