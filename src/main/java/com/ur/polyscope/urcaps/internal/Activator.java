/*
 * OSGi bundle activator that publishes three service binders when the bundle starts: one built
 * from the bundle context, one for URCap services and one for the flight recorder.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.injection.ServicesBinder;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.polyscope.urcaps.internal.flightreport.FlightRecorderServiceBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

public class Activator implements BundleActivator {

    /**
     * Holds only the most recent registration. Start assigns it twice, so its final value is the
     * flight recorder binder's registration, and that is the one stop unregisters.
     */
    private ServiceRegistration registration;

    public void start(BundleContext bundleContext) throws Exception {
        registration = bundleContext.registerService(ServicesBinder.class.getName(),
                new ServiceBinderImpl(bundleContext), null);
        bundleContext.registerService(URCapServicesBinder.class.getName(), new URCapServiceBinder(), null);
        registration = bundleContext.registerService(ServicesBinder.class.getName(), new FlightRecorderServiceBinder(), null);
    }

    public void stop(BundleContext bundleContext) throws Exception {
        registration.unregister();
    }
}
