/*
 * Provides one shared JointPositionFactory that turns six joint angles, given in degrees or
 * radians, into a set of joint positions. Each angle is converted to radians once, at creation,
 * and converted back to degrees only when read. The set's equals and hashCode go element by
 * element through each position's own equals and hashCode, so two sets made from the same angles
 * compare equal.
 */
package com.ur.polyscope.urcaps.jointposition;

import com.ur.urcap.api.domain.value.jointposition.JointPosition;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Angle;

import java.util.Arrays;

public final class JointPositionUtil {

    private static final JointPositionFactory FACTORY = new JointPositionFactory() {
        @Override
        public JointPositions createJointPositions(double base, double shoulder, double elbow, double wrist1, double wrist2,
                                                   double wrist3, Angle.Unit unit) {
            // Any unit other than DEG is treated as radians. For example, 90 DEG gives 90 × π/180
            // ≈ 1.5708.
            double toRad = unit == Angle.Unit.DEG ? Math.PI / 180 : 1;
            // This order, base through wrist3, is the order that getAllJointPositions returns.
            double[] radians = {base, shoulder, elbow, wrist1, wrist2, wrist3};
            JointPositionImpl[] positions = new JointPositionImpl[radians.length];
            for (int i = 0; i < radians.length; i++) {
                positions[i] = new JointPositionImpl(radians[i] * toRad);
            }
            return new JointPositionsImpl(positions);
        }
    };

    private JointPositionUtil() {
    }

    public static JointPositionFactory getFactory() {
        return FACTORY;
    }

    private static class JointPositionImpl implements JointPosition {
        private final double radians;

        JointPositionImpl(double radians) {
            this.radians = radians;
        }

        @Override
        public double getPosition(Angle.Unit unit) {
            // A stored 1.5708 reads as about 90 in DEG; any other unit returns the stored radians.
            return unit == Angle.Unit.DEG ? Math.toDegrees(radians) : radians;
        }

        @Override
        public boolean equals(Object other) {
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches Double.hashCode below.
            return other instanceof JointPositionImpl && Double.compare(radians, ((JointPositionImpl) other).radians) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(radians);
        }
    }

    private static class JointPositionsImpl implements JointPositions {
        private final JointPositionImpl[] positions;

        JointPositionsImpl(JointPositionImpl[] positions) {
            this.positions = positions;
        }

        @Override
        public JointPosition[] getAllJointPositions() {
            // The array is cloned, so callers cannot replace its entries; the position objects
            // themselves are shared, and none of their fields can change.
            return positions.clone();
        }

        @Override
        public boolean equals(Object other) {
            // Two sets are equal when they hold equal positions in the same order.
            return other instanceof JointPositionsImpl && Arrays.equals(positions, ((JointPositionsImpl) other).positions);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(positions);
        }
    }
}
