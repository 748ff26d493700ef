// Stand-in for the host program's type of this name (not the host's code): plain, keeps real state.
package com.ur.polyscope.geomfeature.urcaps;

import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.urcap.api.domain.feature.Feature;

import java.util.Objects;

public class FeatureWrapService {
    /**
     * Null when the reference points at no feature.
     */
    public Feature wrapFeature(SpatialFeatureReference reference) {
        return reference == null || reference.getFeature() == null ? null : new WrappedFeature(reference.getFeature());
    }

    public SpatialFeature unwrapFeature(Feature feature) {
        return ((WrappedFeature) feature).feature;
    }

    private static class WrappedFeature implements Feature {
        private final SpatialFeature feature;

        WrappedFeature(SpatialFeature feature) {
            this.feature = feature;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof WrappedFeature && Objects.equals(feature, ((WrappedFeature) other).feature);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(feature);
        }
    }
}
