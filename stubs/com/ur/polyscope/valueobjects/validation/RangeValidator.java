// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.valueobjects.validation;

/**
 * A closed range a value must lie in, in the unit of the limit it stands for.
 */
public class RangeValidator {
    private final double min;
    private final double max;

    public RangeValidator(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean isValid(double value) {
        return value >= min && value <= max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
