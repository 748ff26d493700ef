// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.lang.featuretoggle;

/**
 * A feature is active when the system property "featuretoggle.<name>" is "true".
 */
public final class FeatureToggle {
    private FeatureToggle() {
    }

    public static boolean isActive(String feature) {
        return Boolean.getBoolean("featuretoggle." + feature);
    }
}
