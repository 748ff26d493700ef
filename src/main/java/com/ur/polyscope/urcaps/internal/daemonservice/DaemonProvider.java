/*
 * URCap provider that contributes no URCaps. It uses getURCaps to set up daemon handling: it
 * registers a listener that stops a bundle's daemons when that bundle stops, clears broken daemon
 * registrations and discovers installed daemons. Each call to getURCaps adds another listener
 * instance.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapProvider;

import java.util.Collection;
import java.util.Collections;

import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;

public class DaemonProvider implements URCapProvider {

    private DaemonServiceManager daemonServiceManager;

    private BundleContext context;

    public DaemonProvider(BundleContext bundleContext) {
        this.daemonServiceManager = new DaemonServiceManager(bundleContext);
        this.context = bundleContext;
    }

    @Override
    public Collection<URCap> getURCaps() {
        // The listener is added before discovery, so a bundle that stops afterwards has its
        // daemons stopped.
        context.addBundleListener(new StopDaemonWhenBundleStoppedListener());
        daemonServiceManager.removeUninstalledDaemons();
        daemonServiceManager.discoverInstalledDaemons();
        return Collections.EMPTY_LIST;
    }

    private class StopDaemonWhenBundleStoppedListener implements BundleListener {

        @Override
        public void bundleChanged(BundleEvent bundleEvent) {
            // Only STOPPED events are handled; every other bundle event is ignored.
            if (bundleEvent.getType() == BundleEvent.STOPPED) {
                daemonServiceManager.stopAllDaemonsForBundle(bundleEvent.getBundle());
            }
        }
    }
}
