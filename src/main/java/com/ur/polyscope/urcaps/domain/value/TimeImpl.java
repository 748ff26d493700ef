/*
 * Time whose MS unit is 0.001 of the SI unit; every other unit has factor 1, so 1500 MS is 1.5.
 */
package com.ur.polyscope.urcaps.domain.value;

import com.ur.urcap.api.domain.value.simple.Time;

public class TimeImpl extends SimpleValueImpl<Time.Unit> implements Time {
    public TimeImpl(double value, Time.Unit unit) {
        super(value, unit);
    }

    @Override
    double inSI(Time.Unit unit) {
        return unit == Time.Unit.MS ? 0.001 : 1;
    }
}
