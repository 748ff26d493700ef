/*
 * Tests the host's error reporting through the shared launcher. The parts covered are the start
 * filter that refuses plug-ins importing core packages, the HTML stack trace shown for a plug-in
 * failure, and the error handler with its panel of bundle metadata. Framework objects are fetched
 * from the injector by class name, and their methods are either called reflectively through
 * Launcher.call or adapted to the test's copies of their interfaces. Plug-in bundles are made on
 * disk with Host.plugin and installed by reference, without being started.
 */
package com.ur.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.google.inject.Key;
import com.google.inject.util.Types;
import com.ur.polyscope.urcaps.URCapStartFilter;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * The start filter, the stack trace report, the error handler and its panel.
 */
public class ErrorReportingTest {
    /**
     * This is the package prefix of the framework classes that are looked up by name below.
     */
    private static final String OWN = "com.ur.polyscope.urcaps.";

    /**
     * Installs a plug-in with the given imports plus name, vendor and contact headers; the
     * metadata check later reads those headers back.
     */
    private static Bundle install(Launcher launcher, String name, String imports) throws Throwable {
        String dir = Host.plugin(new String[] {"Bundle-SymbolicName", name, "Bundle-Name", name + " name", "Import-Package", imports,
                "Bundle-Vendor", "Example Robotics", "Bundle-ContactAddress", "support@example.com"}).getPath();
        return launcher.getFramework().getBundleContext().installBundle("reference:file:" + dir);
    }

    @Test
    public void startFilterRefusesPluginsImportingInternalPackagesAndLogsThem() throws Throwable {
        Launcher launcher = Host.shared();
        // Start filters are bound as a set; the first is adapted to the test's copy of the
        // interface.
        Set<?> filters = (Set<?>) launcher.getInjector().getInstance(Key.get(Types.setOf(launcher.ownClass(OWN + "URCapStartFilter"))));
        URCapStartFilter filter = Launcher.adapt(filters.iterator().next(), URCapStartFilter.class);
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Refusals are logged on the "host" logger, and this handler keeps each message in order.
        Logger.getLogger("host").addHandler(handler);
        try {
            // This plug-in is allowed: its imports are API packages and its own package, and the
            // filter treats none of them as core.
            assertTrue(filter.allowStart(install(launcher, "com.example.gripper",
                    "org.osgi.framework, com.ur.urcap.api.contribution, com.ur.urweb.api.client, com.example.gripper.impl")));
            // A bundle with no Import-Package header is allowed too.
            assertTrue("no Import-Package header", filter.allowStart(launcher.getFramework().getBundleContext().installBundle(
                    "reference:file:" + Host.plugin(new String[] {"Bundle-SymbolicName", "com.example.plain"}).getPath())));
            // Allowed bundles log nothing.
            assertTrue(logged.isEmpty());
            // These two are refused for importing gui.program.nodes and com.ur.polyscope.move.
            // Each log line names the bundle by its Bundle-Name header, not its symbolic name.
            assertFalse(filter.allowStart(install(launcher, "com.example.ui", "org.osgi.framework, gui.program.nodes")));
            assertFalse(filter.allowStart(install(launcher, "com.example.core", "com.ur.urcap.api.contribution, com.ur.polyscope.move")));
            assertEquals(List.of("Usage of core packages detected in: com.example.ui name",
                    "Usage of core packages detected in: com.example.core name"), logged);
        } finally {
            Logger.getLogger("host").removeHandler(handler);
        }
    }

    @Test
    public void stackTraceReportKeepsPluginFramesUpToTheLastExitPointAndAtMostTen() throws Throwable {
        Launcher launcher = Host.shared();
        Object handling = launcher.getInjector().getInstance(launcher.ownClass(OWN + "ExceptionHandling"));
        StackTraceElement exit = new StackTraceElement("org.plugin.Screen", "onClick", "Screen.java", 30);
        RuntimeException e = new RuntimeException("boom");
        e.setStackTrace(new StackTraceElement[] {
            new StackTraceElement("org.plugin.Model", "update", "Model.java", 10),
            new StackTraceElement("com.ur.polyscope.program.Node", "set", "Node.java", 1),
            new StackTraceElement("COM.UR.URCAP.API.Helper", "help", "Helper.java", 2),
            new StackTraceElement("java.awt.EventQueue", "dispatch", "EventQueue.java", 3),
            new StackTraceElement("gui.program.Tree", "add", "Tree.java", 4),
            new StackTraceElement("com.ur.urcap.examples.Sample", "run", "Sample.java", 5),
            exit,
            new StackTraceElement("org.plugin.Screen", "onClick", "Screen.java", 40),
            new StackTraceElement("org.host.Caller", "call", "Caller.java", 50)});
        // In the expected report, the host frames from com.ur.polyscope.program, java.awt and
        // gui.program are dropped. The upper-case API helper and the examples frame are kept, both
        // Screen.onClick frames are kept, and the caller after them is cut off. Each kept frame is
        // written as @SimpleName.method():line, indented with two &nbsp; and ended by <br/>.
        assertEquals("java.lang.RuntimeException: boom<br/>&nbsp;&nbsp;@Model.update():10<br/>&nbsp;&nbsp;@Helper.help():2<br/>"
                + "&nbsp;&nbsp;@Sample.run():5<br/>&nbsp;&nbsp;@Screen.onClick():30<br/>&nbsp;&nbsp;@Screen.onClick():40<br/>",
                Launcher.call(handling, "getStackTraceOutsidePolyScope", e, exit));

        // Fifteen plug-in frames are traced. The report holds the exception line plus ten frames,
        // and split drops the trailing empty part after the last <br/>, which gives 11 parts.
        StackTraceElement[] deep = new StackTraceElement[15];
        for (int i = 0; i < deep.length; i++) {
            deep[i] = new StackTraceElement("org.plugin.Recursive", "step", null, i);
        }
        e.setStackTrace(deep);
        String report = (String) Launcher.call(handling, "getStackTraceOutsidePolyScope", e, exit);
        assertEquals(11, report.split("<br/>").length);
    }

    @Test
    public void errorHandlerFillsThePanelWithTheTraceAndThePanelShowsBundleMetadata() throws Throwable {
        Launcher launcher = Host.shared();
        Object handler = launcher.getInjector().getInstance(launcher.ownClass(OWN + "URCapErrorHandler"));
        // The handler is shared through Host.shared, so it is cleared first to start from no
        // error.
        Launcher.call(handler, "clearError");
        JPanel panel = (JPanel) Launcher.call(handler, "getErrorPanel");
        List<Component> parts = new ArrayList<>();
        collect(panel, parts);
        // collect walks the components depth first in panel order, so the first editor pane is the
        // metadata and the second is the trace.
        JEditorPane metaInfo = (JEditorPane) parts.stream().filter(c -> c instanceof JEditorPane).toArray()[0];
        JEditorPane trace = (JEditorPane) parts.stream().filter(c -> c instanceof JEditorPane).toArray()[1];
        Object texts = launcher.getInjector().getInstance(launcher.ownClass(OWN + "TextResource"));
        // The first two components are the header and contact labels, and their texts are the
        // TextResource strings wrapped in html.
        JLabel header = (JLabel) parts.get(0);
        assertEquals("<html>" + Launcher.call(texts, "urcapErrorheader") + "</html>", header.getText());
        assertTrue(header.getIcon().getIconWidth() > 0);
        assertEquals("<html>" + Launcher.call(texts, "urcapErrorcontact") + "</html>", ((JLabel) parts.get(1)).getText());

        // Handling an exception sets hasError, writes the trace into the pane and makes the
        // container two levels above it visible.
        Launcher.call(handler, "handle", new IllegalStateException("plug-in failed"));
        assertTrue((Boolean) Launcher.call(handler, "hasError"));
        assertTrue(trace.getText().contains("java.lang.IllegalStateException: plug-in failed"));
        assertTrue(trace.getParent().getParent().isVisible());
        Launcher.call(handler, "clearError");
        assertFalse((Boolean) Launcher.call(handler, "hasError"));

        Bundle plugin = install(launcher, "com.example.meta", "com.ur.urcap.api.contribution");
        // A framework class fills the metadata with the framework bundle's text. A null class, or
        // Launcher, which comes from the test's class path, leaves that text as it was.
        Launcher.call(panel, "setMetadataFromClass", launcher.ownClass(OWN + "internal.Activator"));
        String filled = metaInfo.getText();
        assertTrue(filled.contains("plugin-framework"));
        Launcher.call(panel, "setMetadataFromClass", (Class<?>) null);
        Launcher.call(panel, "setMetadataFromClass", Launcher.class);
        assertEquals(filled, metaInfo.getText());
        // With every BundleMetaField, the name comes from Bundle-Name, the developer from
        // Bundle-Vendor and the contact from Bundle-ContactAddress. Each is written as a bold
        // label followed by <br/>.
        String meta = (String) Launcher.call(launcher.getInjector().getInstance(launcher.ownClass(OWN + "BundleUtils")), "buildMetaInfo",
                plugin, java.util.EnumSet.allOf((Class<Enum>) launcher.ownClass(OWN + "BundleUtils$BundleMetaField")));
        assertEquals("<b>Name:</b> com.example.meta name<br/><b>Version:</b> 1.0.0<br/><b>Developer:</b> Example Robotics<br/>"
                + "<b>Contact:</b> support@example.com<br/>", meta);

        // Showing a window needs a display, so on a headless machine the rest is skipped.
        assumeFalse("a window needs a display", GraphicsEnvironment.isHeadless());
        JFrame[] frame = new JFrame[1];
        // The frame is built, shown and later disposed on the event dispatch thread, as Swing
        // requires.
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new JFrame("Error");
            frame[0].add(panel);
            frame[0].pack();
            frame[0].setVisible(true);
        });
        assertTrue(panel.isShowing());
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }

    /**
     * Flattens the component tree depth first, adding each component before its children. Editor
     * panes are not descended into, so their internal parts are not counted.
     */
    private static void collect(Container container, List<Component> parts) {
        for (Component component : container.getComponents()) {
            parts.add(component);
            if (component instanceof Container && !(component instanceof JEditorPane)) {
                collect((Container) component, parts);
            }
        }
    }
}
