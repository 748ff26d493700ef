/*
 * Turns a plug-in pose into the host's tool position by reading its six components and passing
 * them on in array order.
 */
package com.ur.polyscope.urcaps.internal.conversion;

import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

public final class PoseConverter {
    private PoseConverter() {
    }

    /**
     * The host's tool position, in metres and radians.
     */
    public static ToolPosition convert(Pose pose) {
        // Asking for M and RAD fixes the units, whatever units the pose was built with.
        double[] v = pose.toArray(Length.Unit.M, Angle.Unit.RAD);
        return new ToolPosition(v[0], v[1], v[2], v[3], v[4], v[5]);
    }
}
