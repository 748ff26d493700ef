/*
 * Tells whether a Registration matches any bundle known to the framework. The bundle array is
 * fetched from this class's bundle context on first use and then reused.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class BundleResolver {

    private Bundle[] bundles;

    public boolean exists(Registration registration) {
        for (Bundle bundle : getBundles()) {
            if (registration.isSameAs(bundle)) {
                return true;
            }
        }
        return false;
    }

    protected Bundle[] getBundles() {
        // The array is cached after the first lookup, so bundles installed after that call are not
        // seen.
        if (bundles == null) {
            bundles = FrameworkUtil.getBundle(BundleResolver.class).getBundleContext().getBundles();
        }
        return bundles;
    }
}
