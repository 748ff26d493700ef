/*
 * Fits acceleration into the generic range validator by converting to and from m/s², the unit both
 * hooks use. The two conversions are inverses: 2 m/s² is checked as 2.0, and 2.0 is rebuilt as 2
 * m/s² through the value factory.
 */
package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public class AccelerationInMS2Validator extends RangeValueValidator<Acceleration> {
    private final SimpleValueFactory valueFactory;

    public AccelerationInMS2Validator(SimpleValueFactory valueFactory, RangeValidator validator) {
        super(validator);
        this.valueFactory = valueFactory;
    }

    @Override
    double inLimitUnit(Acceleration value) {
        return value.getAs(Acceleration.Unit.M_S2);
    }

    @Override
    Acceleration fromLimitUnit(double value) {
        return valueFactory.createAcceleration(value, Acceleration.Unit.M_S2);
    }
}
