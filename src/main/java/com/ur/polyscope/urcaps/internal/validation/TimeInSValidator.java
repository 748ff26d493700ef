/*
 * Checks times against a range whose limits are numbers of seconds. It reads each time in seconds
 * for the check, and it turns the limits back into times for the error handler.
 */
package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public class TimeInSValidator extends RangeValueValidator<Time> {
    private final SimpleValueFactory valueFactory;

    public TimeInSValidator(SimpleValueFactory valueFactory, RangeValidator validator) {
        super(validator);
        this.valueFactory = valueFactory;
    }

    @Override
    double inLimitUnit(Time value) {
        // This must be in seconds, the unit of the raw limits.
        return value.getAs(Time.Unit.S);
    }

    @Override
    Time fromLimitUnit(double value) {
        // Turns a min or max limit into a Time in seconds.
        return valueFactory.createTime(value, Time.Unit.S);
    }
}
