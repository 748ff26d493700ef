/*
 * Fits angular acceleration into the generic range validator using degrees per second squared in
 * both directions. A value read as 180 deg/s² is checked as 180.0 and rebuilt from that number
 * with the value factory. Degrees are used here, unlike the rad/s² that the waypoint converter
 * reads.
 */
package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public class AngularAccelerationInDegS2Validator extends RangeValueValidator<AngularAcceleration> {
    private final SimpleValueFactory valueFactory;

    public AngularAccelerationInDegS2Validator(SimpleValueFactory valueFactory, RangeValidator validator) {
        super(validator);
        this.valueFactory = valueFactory;
    }

    @Override
    double inLimitUnit(AngularAcceleration value) {
        return value.getAs(AngularAcceleration.Unit.DEG_S2);
    }

    @Override
    AngularAcceleration fromLimitUnit(double value) {
        return valueFactory.createAngularAcceleration(value, AngularAcceleration.Unit.DEG_S2);
    }
}
