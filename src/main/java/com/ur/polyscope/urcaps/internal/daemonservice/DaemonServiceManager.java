/*
 * Finds every DaemonService in the OSGi registry and wraps each in a DaemonImpl. All wrappers
 * share one RUNITService and one extraction registration stored in this bundle's data area. Each
 * wrapper is passed to the service's init and then prepared. Only the daemons that were prepared
 * are kept, so stopAllDaemonsForBundle can stop them by owning bundle.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import com.ur.urcap.api.contribution.DaemonService;
import com.ur.util.logging.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class DaemonServiceManager {

    private final BundleContext bundleContext;
    private final RUNITService runitService;
    private final List<DaemonImpl> daemons;
    private final DaemonExtractionRegistration extractionRegistration;

    public DaemonServiceManager(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
        runitService = new RUNITService();
        daemons = new ArrayList<>();
        // The registration file lives in this manager's own bundle data area and is shared by all
        // daemons. BundleResolver lets it check registrations against installed bundles.
        extractionRegistration = new DaemonExtractionRegistration(FrameworkUtil.getBundle(DaemonServiceManager.class).getDataFile("daemonExtractionRegistration.json"), new BundleResolver());
    }

    public void removeUninstalledDaemons() {
        runitService.unregisterBrokenSymLinkDaemons();
    }

    public void discoverInstalledDaemons() {
        try {
            // A null filter selects every registered DaemonService.
            Collection<ServiceReference<DaemonService>> daemonReferences = bundleContext.getServiceReferences(DaemonService.class, null);

            for(ServiceReference<DaemonService> daemonServiceReference : daemonReferences) {
                DaemonService daemonService = bundleContext.getService(daemonServiceReference);
                Bundle daemonBundle = daemonServiceReference.getBundle();

                DaemonImpl daemon = new DaemonImpl(daemonBundle, daemonService, runitService, extractionRegistration);
                // init receives the wrapper before preparation. The daemon is added to the list
                // only if prepareDaemon succeeds, so a daemon that failed preparation is never
                // stopped through stopAllDaemonsForBundle.
                daemonService.init(daemon);
                try {
                    runitService.prepareDaemon(daemon);
                    daemons.add(daemon);
                } catch (IOException ioe) {
                    Log.error("Problem with installation of bundle", ioe);
                }
            }
        } catch(InvalidSyntaxException e) {
            Log.error("Problem with installation of bundle", e);
        }
    }

    public void stopAllDaemonsForBundle(Bundle bundle) {
        // Compares bundles with equals and calls stop on each daemon owned by the given bundle.
        for (DaemonImpl daemon : daemons) {
            if (daemon.getBundle().equals(bundle)) {
                daemon.stop();
            }
        }
    }

}
