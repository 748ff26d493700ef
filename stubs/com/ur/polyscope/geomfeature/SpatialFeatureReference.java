// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.geomfeature;

/**
 * Points at a feature, directly or through its feature variable; a reference whose feature is gone
 * holds null.
 */
public class SpatialFeatureReference {
    private final SpatialFeature feature;
    private final boolean throughVariable;

    public SpatialFeatureReference(SpatialFeature feature, boolean throughVariable) {
        this.feature = feature;
        this.throughVariable = throughVariable;
    }

    public SpatialFeature getFeature() {
        return feature;
    }

    public boolean isThroughVariable() {
        return throughVariable;
    }
}
