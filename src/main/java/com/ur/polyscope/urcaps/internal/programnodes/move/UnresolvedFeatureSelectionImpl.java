/*
 * A feature selection known only through a SpatialFeatureReference, reported as UNRESOLVED_FEATURE
 * so callers can tell it apart from the FEATURE kind, which carries a Feature.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;

public class UnresolvedFeatureSelectionImpl implements FeatureSelection {
	private final SpatialFeatureReference spatialFeatureReference;

	public UnresolvedFeatureSelectionImpl(SpatialFeatureReference spatialFeatureReference) {
		this.spatialFeatureReference = spatialFeatureReference;
	}

	public SpatialFeatureReference getSpatialFeatureReference() {
		return this.spatialFeatureReference;
	}

	@Override
	public SelectionType getType() {
		return SelectionType.UNRESOLVED_FEATURE;
	}
}
