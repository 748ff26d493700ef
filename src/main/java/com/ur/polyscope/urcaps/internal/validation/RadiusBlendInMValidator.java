/*
 * Checks blends against a range of radii in metres. Only the blend's radius length takes part in
 * the check. The limits go back to the error handler as blends, so the handler gets the same kind
 * of value it was given.
 */
package com.ur.polyscope.urcaps.internal.validation;

import com.ur.polyscope.valueobjects.validation.RangeValidator;
import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public class RadiusBlendInMValidator extends RangeValueValidator<Blend> {
    private final SimpleValueFactory valueFactory;
    private final BlendFactory blendFactory;

    public RadiusBlendInMValidator(SimpleValueFactory valueFactory, BlendFactory blendFactory, RangeValidator validator) {
        super(validator);
        this.valueFactory = valueFactory;
        this.blendFactory = blendFactory;
    }

    @Override
    double inLimitUnit(Blend value) {
        // The radius is read in metres because the limits are plain metre values.
        return value.getRadiusLength().getAs(Length.Unit.M);
    }

    @Override
    Blend fromLimitUnit(double value) {
        // A limit becomes a length in metres, and the blend factory then wraps it in a radius
        // blend.
        return blendFactory.createBlend(valueFactory.createLength(value, Length.Unit.M));
    }
}
