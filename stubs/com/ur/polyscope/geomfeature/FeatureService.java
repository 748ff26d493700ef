// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.geomfeature;

public class FeatureService {
    public SpatialFeatureReference getFeatureReference(SpatialFeature feature) {
        return new SpatialFeatureReference(feature, false);
    }

    public SpatialFeatureReference getFeatureVariable(SpatialFeature feature) {
        return new SpatialFeatureReference(feature, true);
    }
}
