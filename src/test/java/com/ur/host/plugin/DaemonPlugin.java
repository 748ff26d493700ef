package com.ur.host.plugin;

import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.function.Supplier;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * A plug-in with three daemons, loaded from a plug-in bundle: one that cannot be prepared (its
 * executable lies under a plain file), one whose script is in the bundle and one whose executable
 * is missing. Each service hands out the contribution it was given.
 */
public class DaemonPlugin implements BundleActivator {

    @Override
    public void start(BundleContext context) {
        // The executable path runs through notes.txt, a plain file, so this daemon cannot be
        // prepared.
        context.registerService(DaemonService.class, new Service("file:daemon/notes.txt/unpreparable.sh"), null);
        context.registerService(DaemonService.class, new Service("file:daemon/hello.sh"), null);
        context.registerService(DaemonService.class, new Service("file:daemon/missing.sh"), null);
    }

    @Override
    public void stop(BundleContext context) {
    }

    /**
     * The test reads back, through the JDK Supplier interface, the contribution given in init. It
     * is null until init runs.
     */
    public static class Service implements DaemonService, Supplier<DaemonContribution> {
        private final String executable;
        private DaemonContribution contribution;

        Service(String executable) {
            this.executable = executable;
        }

        @Override
        public void init(DaemonContribution daemonContribution) {
            contribution = daemonContribution;
            try {
                // Installs the whole daemon/ directory as a resource. The literal is a well-formed
                // file URL, so the checked exception is only rethrown unchecked.
                daemonContribution.installResource(new URL("file:daemon/"));
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public URL getExecutable() {
            try {
                // A new relative file URL is built on every call.
                return new URL(executable);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public DaemonContribution get() {
            return contribution;
        }
    }
}
