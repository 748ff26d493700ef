// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.program.nodes.move;

import com.ur.polyscope.valueobjects.validation.RangeValidator;

/**
 * The host's limits: joint speed in deg/s, joint acceleration in deg/s², tool speed in m/s, tool
 * acceleration in m/s², blend radius in m.
 */
public class MoveNodeValidators {
    public RangeValidator getJointSpeedLimitValidator() {
        return new RangeValidator(0.001, 191);
    }

    public RangeValidator getJointAccelerationLimitValidator() {
        return new RangeValidator(0.001, 2291);
    }

    public RangeValidator getCartesianJointSpeedLimitValidator() {
        return new RangeValidator(0.000001, 5);
    }

    public RangeValidator getCartesianJointAccelerationLimitValidator() {
        return new RangeValidator(0.000001, 15);
    }

    public RangeValidator getBlendRadiusValidator() {
        return new RangeValidator(0, 2);
    }
}
