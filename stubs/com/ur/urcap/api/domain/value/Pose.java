// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;

public interface Pose {
    /**
     * x, y, z in the length unit, then rx, ry, rz in the angle unit.
     */
    double[] toArray(Length.Unit lengthUnit, Angle.Unit angleUnit);
}
