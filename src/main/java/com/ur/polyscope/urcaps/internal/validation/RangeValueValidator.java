package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.validation.ErrorHandler;

/**
 * Checks a value, read in the unit of the host's limit, against that limit. A value outside it
 * goes to the error handler, with the limits as values of the same kind, and the handler's answer
 * is the result.
 */
abstract class RangeValueValidator<T> {
    private final RangeValidator validator;

    RangeValueValidator(RangeValidator validator) {
        this.validator = validator;
    }

    /**
     * The value in the unit of the limit.
     */
    abstract double inLimitUnit(T value);

    /**
     * A value of the kind from a number in the unit of the limit.
     */
    abstract T fromLimitUnit(double value);

    public T getValidValue(T value, ErrorHandler<T> errorHandler) {
        // The check sees only a plain number, so inLimitUnit and the limits of validator must
        // share one unit.
        if (validator.isValid(inLimitUnit(value))) {
            return value;
        }
        // Min and max are turned back into values of the same kind. With limits 0.5 and 2 in m/s,
        // the handler gets two Speeds.
        return errorHandler.handleInvalidValue(value, fromLimitUnit(validator.getMin()), fromLimitUnit(validator.getMax()));
    }
}
