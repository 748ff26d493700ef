/*
 * Runs a plug-in's daemons under runit from end to end. The test starts them, stops them and
 * restarts their bundle, checking each contribution's state, the states reported to a listener,
 * and whether the script's process really runs. It also checks startup housekeeping: a dangling
 * service link is removed, daemon files are extracted once and not again after a restart, and
 * discovery carries on past a daemon that cannot be prepared. Contributions are found through the
 * OSGi service registry. Framework classes are taken from the launcher by name and adapted,
 * because the test's own copies are distinct types.
 */
package com.ur.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.ur.host.plugin.DaemonPlugin;
import com.ur.polyscope.urcaps.daemonservice.DaemonStateListener;
import com.ur.polyscope.urcaps.internal.daemonservice.DaemonServiceManager;
import com.ur.urcap.api.contribution.DaemonContribution;
import com.ur.urcap.api.contribution.DaemonContribution.State;
import com.ur.urcap.api.contribution.DaemonService;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * A plug-in's daemons under runit.
 */
public class DaemonTest {
    /**
     * The script loops forever, so its process stays alive until it is stopped and pgrep can find
     * it.
     */
    private static final String SCRIPT = "#!/bin/sh\nwhile true; do sleep 1; done\n";

    /**
     * Finds the daemon service whose executable path ends with the given name and gets its
     * contribution through Supplier, so the service object must also be a Supplier. The test fails
     * if no service matches.
     */
    @SuppressWarnings("unchecked")
    private static DaemonContribution contribution(Launcher launcher, String executable) throws Throwable {
        BundleContext context = launcher.getFramework().getBundleContext();
        for (ServiceReference<?> reference : context.getAllServiceReferences(DaemonService.class.getName(), null)) {
            DaemonService service = (DaemonService) context.getService(reference);
            if (service.getExecutable().getPath().endsWith(executable)) {
                return ((Supplier<DaemonContribution>) service).get();
            }
        }
        throw new AssertionError("no daemon " + executable);
    }

    /**
     * Discovery by a new daemon service manager of the framework bundle, which is handed the
     * daemon that cannot be prepared first.
     */
    private static void discoverUnpreparableFirst(Launcher launcher) throws Throwable {
        BundleContext system = launcher.getFramework().getBundleContext();
        // The references are copied into a mutable list so that it can be sorted.
        List<ServiceReference<?>> references = new ArrayList<>(Arrays.asList(system.getAllServiceReferences(DaemonService.class.getName(), null)));
        // The key is false only for paths that contain "unpreparable". False sorts before true, so
        // that daemon comes first, and List.sort, being stable, keeps the others in their order.
        references.sort(Comparator.comparing(reference -> !((DaemonService) system.getService(reference)).getExecutable().getPath()
                .contains("unpreparable")));
        // The proxy answers getServiceReferences with the sorted list and passes every other call
        // on to the real context.
        BundleContext ordered = (BundleContext) Proxy.newProxyInstance(DaemonTest.class.getClassLoader(), new Class<?>[] {BundleContext.class},
                (proxy, method, args) -> method.getName().equals("getServiceReferences") ? references : method.invoke(system, args));
        // The manager class comes from the launcher by name and is built on the proxy, so its
        // discovery sees the unpreparable daemon first.
        Object manager = launcher.ownClass(DaemonServiceManager.class.getName()).getConstructor(BundleContext.class).newInstance(ordered);
        Launcher.call(manager, "discoverInstalledDaemons");
    }

    private static boolean eventually(Waiting.ItHappens itHappens) {
        // Waits up to 15 seconds for the condition; the boolean it returns goes to an assertion.
        return Waiting.until(itHappens, 15, TimeUnit.SECONDS);
    }

    private static boolean scriptRuns() {
        try {
            // pgrep exits with 0 when some process's full command line matches, so this tells
            // whether the script itself is running.
            return new ProcessBuilder("pgrep", "-f", "daemon/hello.sh").start().waitFor() == 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void daemonsOfAPluginStartStopAndReportTheirState() throws Throwable {
        // Without runit the test is skipped, not failed.
        assumeTrue("runit is installed", new File("/usr/bin/runsvdir").exists());
        File services = Launcher.serviceDirectory();
        services.mkdirs();
        File broken = new File(services, "bundle@com.example.gone@1");
        Files.deleteIfExists(broken.toPath());
        // A service link whose target does not exist; discovery at startup has to delete it.
        Files.createSymbolicLink(broken.toPath(), new File("/nonexistent/daemon").toPath());
        File pluginDir = Host.plugin(new String[] {"Bundle-SymbolicName", "com.example.daemon", "Bundle-Activator", DaemonPlugin.class.getName(),
                "Import-Package", "org.osgi.framework, com.ur.urcap.api.contribution"}, DaemonPlugin.class);
        new File(pluginDir, "daemon").mkdirs();
        Files.write(new File(pluginDir, "daemon/hello.sh").toPath(), SCRIPT.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(pluginDir, "daemon/notes.txt").toPath(), new byte[0]);
        File storage = Host.tempDir();

        Launcher launcher = Launcher.start(storage, pluginDir.getPath());
        assertFalse("broken links are removed at discovery", Files.isSymbolicLink(broken.toPath()));
        // The state listener is adapted to the framework's copy of the interface before
        // registering. heard is a CopyOnWriteArrayList, so it can be read safely while
        // notifications add to it.
        Class<Object> listenerType = (Class<Object>) launcher.ownClass(DaemonStateListener.class.getName());
        List<State> heard = new CopyOnWriteArrayList<>();
        Object listener = Launcher.adapt((DaemonStateListener) heard::add, listenerType);
        EventNotificationService.register(listenerType, listener);
        try {
            DaemonContribution hello = contribution(launcher, "hello.sh");
            DaemonContribution missing = contribution(launcher, "missing.sh");
            // The plug-in was installed by reference to its directory, so its location string is
            // built the same way to look it up.
            Bundle plugin = launcher.getFramework().getBundleContext().getBundle("reference:file:" + pluginDir.getAbsolutePath() + "/");
            File extracted = plugin.getDataFile("daemon/hello.sh");
            assertTrue(extracted.exists());
            // The framework bundle keeps a JSON record of extractions. A single entry means the
            // plug-in's daemons were extracted together, not once each.
            JSONArray registrations = new JSONArray(new String(Files.readAllBytes(
                    launcher.getFrameworkBundle().getDataFile("daemonExtractionRegistration.json").toPath()), StandardCharsets.UTF_8));
            assertEquals("extracted once for all daemons", 1, registrations.length());

            assertEquals(State.STOPPED, hello.getState());
            // missing.sh was never written to the plug-in, so that daemon ends in ERROR while
            // hello runs.
            missing.start();
            hello.start();
            assertTrue(eventually(() -> hello.getState() == State.RUNNING));
            assertTrue(eventually(() -> heard.contains(State.RUNNING)));
            assertTrue(scriptRuns());
            assertEquals("a daemon that should run and does not", State.ERROR, missing.getState());
            missing.stop();

            hello.stop();
            assertTrue(eventually(() -> hello.getState() == State.STOPPED));
            assertTrue(eventually(() -> heard.contains(State.STOPPED)));
            assertTrue(eventually(() -> !scriptRuns()));

            hello.start();
            assertTrue(eventually(() -> hello.getState() == State.RUNNING));
            // Stopping the plug-in bundle must also stop its running daemon.
            plugin.stop();
            assertTrue("the bundle's daemons stop with it", eventually(() -> hello.getState() == State.STOPPED));
            plugin.start();
            launcher.stop();

            // The extracted script is deleted and the host is started again on the same storage.
            // If the file is still absent afterwards, the first run's record prevented a second
            // extraction.
            Files.delete(extracted.toPath());
            Launcher restarted = Launcher.start(storage);
            assertFalse("not extracted again after a restart", extracted.exists());
            DaemonContribution before = contribution(restarted, "hello.sh");
            // A fresh manager rediscovers the daemons with the unpreparable one first. A new
            // contribution object for hello.sh shows that discovery went on past it.
            discoverUnpreparableFirst(restarted);
            assertNotSame("a daemon that cannot be prepared does not stop the discovery", before, contribution(restarted, "hello.sh"));
            restarted.stop();
        } finally {
            // The listener is unregistered in finally, so a failed assertion does not leave it
            // registered for later tests.
            EventNotificationService.unregister(listenerType, listener);
        }
    }
}
