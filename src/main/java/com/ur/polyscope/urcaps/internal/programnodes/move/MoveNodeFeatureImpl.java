/*
 * Wraps an already resolved Feature so a move node configuration can select it, and always reports
 * the FEATURE selection type.
 */
package com.ur.polyscope.urcaps.internal.programnodes.move;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.FeatureSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.MoveNodeFeature;

public class MoveNodeFeatureImpl implements MoveNodeFeature {
	private final Feature feature;

	public MoveNodeFeatureImpl(Feature feature) {
		this.feature = feature;
	}

	@Override
	public Feature getFeature() {
		return this.feature;
	}

	@Override
	public FeatureSelection.SelectionType getType() {
		return FeatureSelection.SelectionType.FEATURE;
	}
}
