// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.valueobjects.value;

import java.util.Arrays;

/**
 * Six joint angles in radians; null angles make an undefined configuration.
 */
public class JointConfiguration {
    private final double[] joints;

    public JointConfiguration(double[] joints) {
        this.joints = joints == null ? null : joints.clone();
    }

    public boolean isDefined() {
        return joints != null;
    }

    public double[] asArray() {
        return joints.clone();
    }

    public double getBase() {
        return joints[0];
    }

    public double getShoulder() {
        return joints[1];
    }

    public double getElbow() {
        return joints[2];
    }

    public double getWrist1() {
        return joints[3];
    }

    public double getWrist2() {
        return joints[4];
    }

    public double getWrist3() {
        return joints[5];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JointConfiguration && Arrays.equals(joints, ((JointConfiguration) other).joints);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(joints);
    }
}
