/*
 * Length whose MM unit is 0.001 of the SI unit; every other unit has factor 1, so 25 MM is 0.025.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.Length;

public class LengthImpl extends SimpleValueImpl<Length.Unit> implements Length {
    public LengthImpl(double value, Length.Unit unit) {
        super(value, unit);
    }

    @Override
    double inSI(Length.Unit unit) {
        return unit == Length.Unit.MM ? 0.001 : 1;
    }
}
