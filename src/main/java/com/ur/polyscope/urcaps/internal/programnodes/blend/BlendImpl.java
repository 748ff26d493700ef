package com.ur.polyscope.urcaps.internal.programnodes.blend;

import com.ur.urcap.api.domain.value.blend.Blend;
import com.ur.urcap.api.domain.value.simple.Length;

/**
 * A blend of a radius; equal to another blend of the same radius.
 */
public class BlendImpl implements Blend {
	private final Length radius;

	public BlendImpl(Length radius) {
		this.radius = radius;
	}

	@Override
	public Length getRadiusLength() {
		return radius;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hash both come from the radius alone, so they stay consistent with each
		// other.
		return obj instanceof BlendImpl && radius.equals(((BlendImpl) obj).radius);
	}

	@Override
	public int hashCode() {
		return radius.hashCode();
	}
}
