/*
 * Angular acceleration whose DEG_S2 unit converts to the SI unit by pi/180; every other unit has
 * factor 1.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.AngularAcceleration;

public class AngularAccelerationImpl extends SimpleValueImpl<AngularAcceleration.Unit> implements AngularAcceleration {
    public AngularAccelerationImpl(double value, AngularAcceleration.Unit unit) {
        super(value, unit);
    }

    @Override
    double inSI(AngularAcceleration.Unit unit) {
        // For example, 180 DEG_S2 is pi, about 3.1416, in SI.
        return unit == AngularAcceleration.Unit.DEG_S2 ? Math.PI / 180 : 1;
    }
}
