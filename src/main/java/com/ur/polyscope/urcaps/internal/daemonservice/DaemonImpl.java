/*
 * Wraps one bundle's DaemonService for the run service. It extracts daemon resources once for each
 * bundle and URL, and records the desired state on start and stop. The reported state is polled
 * from the run service through StateProxy, which caches it for 250 ms and reports ERROR when the
 * daemon should run but does not. After start or stop, a background thread waits up to 10 seconds
 * for the new state and then notifies DaemonStateListeners.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.polyscope.urcaps.daemonservice.DaemonStateListener;
import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonService;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.osgi.framework.Bundle;

public class DaemonImpl implements DaemonContribution,Daemon {

    /**
     * Lifetime of the cached state: getState calls within this many milliseconds of the last poll
     * return the cached value.
     */
    private final long STATE_UPDATE_INTERVAL_MS = 250;

    private final Bundle bundle;
    private final DaemonService daemonService;
    private final DaemonRunService daemonRunService;
    private final DaemonExtractionRegistration extractionRegistration;
    private final StateProxy stateProxy;
    /**
     * Starts as STOPPED; createState compares the actual running flag against it to detect ERROR.
     */
    private State desiredState = State.STOPPED;

    public DaemonImpl(Bundle bundle,
                      DaemonService daemonService,
                      DaemonRunService daemonRunService,
                      DaemonExtractionRegistration extractionRegistration) {
        this.bundle = bundle;
        this.daemonService = daemonService;
        this.daemonRunService = daemonRunService;
        this.extractionRegistration = extractionRegistration;
        this.stateProxy = new StateProxy();
    }

    @Override
    public void installResource(URL url) {
        // Extraction is skipped when the registration says this bundle and URL were already
        // handled. A failed extraction is logged and not registered, so a later install retries it.
        if (extractionRegistration.shouldExtract(bundle, url) && extractDaemonResources(url)) {
            extractionRegistration.registerExtraction(bundle, url);
        }
    }

    private boolean extractDaemonResources(URL url) {
        // Any exception is logged and reported as false, so installResource leaves the extraction
        // unregistered.
        try {
            BundleUtils.extractFromBundle(bundle, url);
            return true;
        } catch (Exception ex) {
            Log.error("Failed to extract daemon resources from URCap bundle: " + ex);
            return false;
        }
    }

    @Override
    public URL getExecutable() {
        return daemonService.getExecutable();
    }

    @Override
    public String getBundleSymbolicName() {
        return bundle.getSymbolicName();
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public DaemonService getDaemonService() {
        return daemonService;
    }

    @Override
    public String getWorkingDir() throws IOException {
        return getDataFileRoot().getCanonicalPath();
    }

    private File getDataFileRoot() {
        return bundle.getDataFile("");
    }

    @Override
    public synchronized void start() {

        // The run service is called first, then the desired state is set. Resetting the cache
        // makes the next getState poll the run service instead of returning a state read before
        // the change.
        daemonRunService.start(this);
        desiredState = State.RUNNING;
        stateProxy.reset();
        fireDaemonStateChanged(State.RUNNING);

    }

    private void fireDaemonStateChanged(final State stateToWaitFor) {
        // A new thread is made for each start or stop. If the state is not reached within 10
        // seconds, no notification is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean stateReached = Waiting.until(new NewStateReached(stateToWaitFor), 10, TimeUnit.SECONDS);
                if (stateReached) {
                    EventNotificationService.notify(DaemonStateListener.class, new SendStateChangeNotification(stateToWaitFor));

                }
            }
        }).start();
    }

    /**
     * Carries the reached state to each listener that the notification service calls.
     */
    private static class SendStateChangeNotification implements NotificationStrategy<DaemonStateListener> {
        private final State stateToWaitFor;

        public SendStateChangeNotification(State stateToWaitFor) {
            this.stateToWaitFor = stateToWaitFor;
        }

        @Override
        public void notify(DaemonStateListener daemonStateListener) {
            daemonStateListener.stateChanged(stateToWaitFor);
        }
    }

    /**
     * Calls DaemonImpl.getState, which is synchronized and goes through the 250 ms cache.
     */
    private class NewStateReached implements Waiting.ItHappens {
        private final State stateToWaitFor;

        public NewStateReached(State stateToWaitFor) {
            this.stateToWaitFor = stateToWaitFor;
        }

        @Override
        public boolean itHappened() {
            if (getState() == stateToWaitFor) {
                return true;
            }
            return false;
        }
    }

    @Override
    public synchronized void stop() {
        // Same order as start: the run service first, then the desired state, then the cache reset
        // and the notification thread.
        daemonRunService.stop(this);
        desiredState = State.STOPPED;
        stateProxy.reset();
        fireDaemonStateChanged(State.STOPPED);

    }

    /**
     * Synchronized, so reading and refreshing the cache happen under the DaemonImpl lock, the same
     * lock held by start and stop.
     */
    @Override
    public synchronized State getState() {

        return stateProxy.getState();
    }


    private class StateProxy {

        /**
         * Null until the first poll. Because lastStateUpdateTime starts at 0, the first getState
         * always polls.
         */
        private State state;
        private long lastStateUpdateTime = 0;

        private State getState() {
            long currentTime = System.currentTimeMillis();
            if (mustUpdateDaemonState(currentTime)) {
                updateDaemonState();
            }
            return state;
        }

        private void updateDaemonState() {
            state = createState();
            lastStateUpdateTime = System.currentTimeMillis();
        }

        private boolean mustUpdateDaemonState(long currentTime) {
            // Example: last poll at 1000 ms. A query at 1200 gives 1250 < 1200, which is false, so
            // the cached state is returned. A query at 1300 polls again. At exactly 1250 the cache
            // is still used, because the comparison is strict.
            if ((lastStateUpdateTime + STATE_UPDATE_INTERVAL_MS) < currentTime) {
                return true;
            }
            return false;
        }

        private State createState() {
            boolean running = daemonRunService.isRunning(DaemonImpl.this);
            // ERROR only when RUNNING was requested and the process is not running. A daemon that
            // runs while STOPPED is desired is reported as RUNNING.
            if (desiredState == State.RUNNING && !running) {
                return State.ERROR;
            } else {
                return running ? State.RUNNING : State.STOPPED;
            }
        }

        private void reset() {
            // Zero makes the next mustUpdateDaemonState check true, forcing a fresh poll.
            lastStateUpdateTime = 0L;
        }
    }
}
