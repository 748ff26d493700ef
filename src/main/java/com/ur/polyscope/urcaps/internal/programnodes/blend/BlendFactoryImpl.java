/*
 * Wraps a radius length in a blend, so two blends are equal when their radii are.
 */
package com.ur.polyscope.urcaps.internal.programnodes.blend;

import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.simple.Length;

public class BlendFactoryImpl implements BlendFactory {
	@Override
	public Blend createBlend(Length radius) {
		return new BlendImpl(radius);
	}
}
