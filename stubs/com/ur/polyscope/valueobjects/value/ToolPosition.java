// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.valueobjects.value;

import java.util.Arrays;

/**
 * Position in metres and rotation vector in radians.
 */
public class ToolPosition {
    private final double[] values;

    public ToolPosition(double x, double y, double z, double rx, double ry, double rz) {
        values = new double[] {x, y, z, rx, ry, rz};
    }

    public double[] asArray() {
        return values.clone();
    }

    public double getPositionX() {
        return values[0];
    }

    public double getPositionY() {
        return values[1];
    }

    public double getPositionZ() {
        return values[2];
    }

    public double getRotationX() {
        return values[3];
    }

    public double getRotationY() {
        return values[4];
    }

    public double getRotationZ() {
        return values[5];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ToolPosition && Arrays.equals(values, ((ToolPosition) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
