/*
 * Speed whose MM_S unit is 0.001 of the SI unit; every other unit has factor 1, so 250 MM_S is
 * 0.25.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.Speed;

public class SpeedImpl extends SimpleValueImpl<Speed.Unit> implements Speed {
    public SpeedImpl(double value, Speed.Unit unit) {
        super(value, unit);
    }

    @Override
    double inSI(Speed.Unit unit) {
        return unit == Speed.Unit.MM_S ? 0.001 : 1;
    }
}
