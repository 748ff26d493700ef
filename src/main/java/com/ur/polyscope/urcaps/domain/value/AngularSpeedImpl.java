/*
 * Angular speed whose DEG_S unit converts to the SI unit by pi/180; every other unit has factor 1.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.AngularSpeed;

public class AngularSpeedImpl extends SimpleValueImpl<AngularSpeed.Unit> implements AngularSpeed {
    public AngularSpeedImpl(double value, AngularSpeed.Unit unit) {
        super(value, unit);
    }

    @Override
    double inSI(AngularSpeed.Unit unit) {
        // For example, 90 DEG_S is about 1.5708 in SI.
        return unit == AngularSpeed.Unit.DEG_S ? Math.PI / 180 : 1;
    }
}
