/*
 * Checks speeds against a range whose limits are numbers in metres per second. Each speed is read
 * in m/s for the check, and the limits are built back into speeds for the error handler.
 */
package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public class SpeedInMSValidator extends RangeValueValidator<Speed> {
    private final SimpleValueFactory valueFactory;

    public SpeedInMSValidator(SimpleValueFactory valueFactory, RangeValidator validator) {
        super(validator);
        this.valueFactory = valueFactory;
    }

    @Override
    double inLimitUnit(Speed value) {
        // This must be in m/s, the unit of the raw limits.
        return value.getAs(Speed.Unit.M_S);
    }

    @Override
    Speed fromLimitUnit(double value) {
        // Turns a min or max limit into a Speed in m/s.
        return valueFactory.createSpeed(value, Speed.Unit.M_S);
    }
}
