/*
 * Acceleration value whose MM_S2 unit has SI factor 0.001 and every other unit factor 1.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.Acceleration;

public class AccelerationImpl extends SimpleValueImpl<Acceleration.Unit> implements Acceleration {
    public AccelerationImpl(double value, Acceleration.Unit unit) {
        super(value, unit);
    }

    @Override
    double inSI(Acceleration.Unit unit) {
        // For example, 500 MM_S2 is 0.5 in SI.
        return unit == Acceleration.Unit.MM_S2 ? 0.001 : 1;
    }
}
