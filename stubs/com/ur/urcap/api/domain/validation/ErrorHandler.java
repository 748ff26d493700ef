// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.validation;

public interface ErrorHandler<T> {
    /**
     * Called with a value outside [min, max]; what it returns is used in place of the value.
     */
    T handleInvalidValue(T invalidValue, T min, T max);
}
