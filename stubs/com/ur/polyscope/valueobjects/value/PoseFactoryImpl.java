// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.valueobjects.value;

import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.PoseFactory;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

import java.util.Arrays;

public class PoseFactoryImpl implements PoseFactory {
    @Override
    public Pose createPose(double x, double y, double z, double rx, double ry, double rz, Length.Unit lengthUnit, Angle.Unit angleUnit) {
        double m = lengthUnit == Length.Unit.MM ? 0.001 : 1;
        double rad = angleUnit == Angle.Unit.DEG ? Math.PI / 180 : 1;
        return new PoseImpl(new double[] {x * m, y * m, z * m, rx * rad, ry * rad, rz * rad});
    }

    private static class PoseImpl implements Pose {
        private final double[] siValues;

        PoseImpl(double[] siValues) {
            this.siValues = siValues;
        }

        @Override
        public double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit) {
            double m = lengthUnit == Length.Unit.MM ? 1000 : 1;
            double deg = angleUnit == Angle.Unit.DEG ? 180 / Math.PI : 1;
            double[] v = siValues;
            return new double[] {v[0] * m, v[1] * m, v[2] * m, v[3] * deg, v[4] * deg, v[5] * deg};
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PoseImpl && Arrays.equals(siValues, ((PoseImpl) other).siValues);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(siValues);
        }
    }
}
