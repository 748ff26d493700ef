package com.ur.polyscope.urcaps.domain.value;

/**
 * A value with its unit. Each unit is a multiple of the kind's SI unit; values convert through it,
 * and two values of one kind are equal when they are the same amount.
 */
abstract class SimpleValueImpl<U extends Enum<U>> {
    private static final double TOLERANCE = 1e-9;

    private final double value;
    private final U unit;

    SimpleValueImpl(double value, U unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * The size of one unit in the SI unit of the kind.
     */
    abstract double inSI(U unit);

    public double getAs(U unit) {
        // Converts through SI: 1500 MM as M is 1500 × 0.001 / 1 = 1.5.
        return value * inSI(this.unit) / inSI(unit);
    }

    private double si() {
        return value * inSI(unit);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        double a = si();
        double b = ((SimpleValueImpl<?>) other).si();
        // Relative tolerance for large amounts, absolute 1e-9 below one SI unit; 1000 MM equals 1
        // M even if the products differ in the last bits.
        return Math.abs(a - b) <= TOLERANCE * Math.max(1, Math.max(Math.abs(a), Math.abs(b)));
    }

    @Override
    public int hashCode() {
        // Only the class is hashed, so values that are equal within tolerance always share a hash.
        return getClass().hashCode();
    }

    @Override
    public String toString() {
        // Prints the value as given, not converted.
        return value + " " + unit;
    }
}
