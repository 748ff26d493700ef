/*
 * Checks angular speeds against a range whose limits are numbers in degrees per second. It reads
 * each speed in that unit for the check, and it turns the limits back into angular speeds for the
 * error handler.
 */
package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public class AngularSpeedInDegSValidator extends RangeValueValidator<AngularSpeed> {
    private final SimpleValueFactory valueFactory;

    public AngularSpeedInDegSValidator(SimpleValueFactory valueFactory, RangeValidator validator) {
        super(validator);
        this.valueFactory = valueFactory;
    }

    @Override
    double inLimitUnit(AngularSpeed value) {
        // This number is compared with the raw limits, so it must be in deg/s as they are.
        return value.getAs(AngularSpeed.Unit.DEG_S);
    }

    @Override
    AngularSpeed fromLimitUnit(double value) {
        // Makes a limit into an angular speed, again in deg/s.
        return valueFactory.createAngularSpeed(value, AngularSpeed.Unit.DEG_S);
    }
}
