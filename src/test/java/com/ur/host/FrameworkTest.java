/*
 * Tests the framework bundle running in an OSGi framework together with its Guice injector. It
 * checks which services binders the bundle registers, that every binding can be built, which
 * implementations are chosen, and how a plug-in's binding or a feature toggle changes them. Most
 * tests use the shared launcher; those that change startup start their own launcher on a fresh
 * temp directory and stop it.
 */
package com.ur.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;
import com.ur.host.plugin.ValuesPlugin;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.urcaps.ClassManager;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.movenode.builder.MoveNodeConfigBuilders;
import com.ur.urcap.api.domain.value.ValueFactoryProvider;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;

/**
 * The bundle starts in Felix, its binders bind, and the injector creates what they bind.
 */
public class FrameworkTest {

    @Test
    public void bundleRegistersBothServicesBinders() throws Throwable {
        Launcher launcher = Launcher.start(Host.tempDir());
        Bundle bundle = launcher.getFrameworkBundle();
        assertEquals(Bundle.ACTIVE, bundle.getState());
        List<String> binders = new ArrayList<>();
        for (ServiceReference<?> reference : bundle.getRegisteredServices()) {
            // objectClass lists the types a service was registered under; only services whose
            // first type is ServicesBinder are counted.
            if (((String[]) reference.getProperty("objectClass"))[0].equals(ServicesBinder.class.getName())) {
                binders.add(launcher.getFramework().getBundleContext().getService(reference).getClass().getSimpleName());
            }
        }
        // The names are sorted so that the check does not depend on registration order.
        binders.sort(null);
        assertEquals(List.of("FlightRecorderServiceBinder", "ServiceBinderImpl"), binders);
        launcher.stop();
    }

    @Test
    public void injectorCreatesEveryBoundType() throws Throwable {
        Launcher launcher = Host.shared();
        Injector injector = launcher.getInjector();
        int framework = 0;
        // Every binding must give a non-null instance. Keys whose raw type lies under com.ur. are
        // counted, and at least 32 are required.
        for (Key<?> key : injector.getBindings().keySet()) {
            assertTrue(key.toString(), injector.getInstance(key) != null);
            framework += key.getTypeLiteral().getRawType().getName().startsWith("com.ur.") ? 1 : 0;
        }
        assertTrue("framework bindings: " + framework, framework >= 32);

        Class<?> filterType = launcher.ownClass("com.ur.polyscope.urcaps.URCapStartFilter");
        Set<?> filters = (Set<?>) injector.getInstance(Key.get(Types.setOf(filterType)));
        // Exactly one start filter is bound.
        assertEquals(1, filters.size());
        assertEquals("URCapInternalPackageNameFilter", filters.iterator().next().getClass().getSimpleName());

        Object contributionSet = injector.getInstance(launcher.ownClass("com.ur.polyscope.urcaps.contributions.ContributionSet"));
        // Asking again by the instance's concrete class returns the same object.
        assertSame(contributionSet, injector.getInstance(contributionSet.getClass()));
        Iterable<?> providers = (Iterable<?>) Launcher.call(contributionSet, "getProviders");
        // DaemonProvider is the first provider the set yields.
        assertEquals("DaemonProvider", providers.iterator().next().getClass().getSimpleName());

        // SimpleValueFactory is bound only if absent: another services binder's binding wins
        assertEquals("SimpleValueFactoryImpl", injector.getInstance(SimpleValueFactory.class).getClass().getSimpleName());
        // The plug-in's activator adds a binder that binds its own Values class, and this
        // launcher's injector returns that class for SimpleValueFactory.
        Launcher withPlugin = Launcher.start(Host.tempDir(), Host.plugin(new String[] {"Bundle-SymbolicName", "com.example.values",
                "Bundle-Activator", ValuesPlugin.class.getName(), "Import-Package",
                "org.osgi.framework, com.ur.injection, com.ur.urcap.api.domain.value.simple"}, ValuesPlugin.class).getPath());
        assertEquals(ValuesPlugin.Values.class.getName(), withPlugin.getInjector().getInstance(SimpleValueFactory.class).getClass().getName());
        withPlugin.stop();
    }

    /**
     * The shared class manager looks past UncaughtExceptionAspect: asked from inside a builder's
     * error handler, the calling class is the builder that the aspect wraps.
     */
    @Test
    public void classManagerIsSharedAndFiltersTheUncaughtExceptionAspect() throws Throwable {
        Launcher launcher = Host.shared();
        Class<?> type = launcher.ownClass(ClassManager.class.getName());
        // Two lookups give the same instance, so the class manager is a singleton within the
        // injector.
        assertSame(launcher.getInjector().getInstance(type), launcher.getInjector().getInstance(type));
        ClassManager classManager = launcher.get(ClassManager.class);
        SimpleValueFactory values = launcher.get(SimpleValueFactory.class);
        Class<?>[] calling = new Class<?>[1];
        // The test relies on 1000 deg/s being out of range, so that the builder calls this
        // handler. The handler records the calling class and answers with the max limit.
        launcher.get(MoveNodeConfigBuilders.class).createMoveJConfigBuilder().setJointSpeed(
                values.createAngularSpeed(1000, AngularSpeed.Unit.DEG_S), (value, min, max) -> {
                    calling[0] = classManager.getCallingClass(FrameworkTest.class);
                    return max;
                });
        assertEquals("MoveJNodeConfigBuilderImpl", calling[0].getSimpleName());
    }

    @Test
    public void valueObjectServicesAreBoundOnlyWithTheirToggleOn() throws Throwable {
        // The toggle is read as a system property at startup. It is set only while this launcher
        // starts and cleared in finally, so every other launcher starts with it off.
        String toggle = "featuretoggle.use-polyscope-value-objects-api";
        // With the toggle off, the shared launcher has no ValueFactoryProvider binding.
        assertNull(Host.shared().getInjector().getExistingBinding(Key.get(ValueFactoryProvider.class)));
        System.setProperty(toggle, "true");
        Launcher launcher;
        try {
            launcher = Launcher.start(Host.tempDir());
        } finally {
            System.clearProperty(toggle);
        }
        Injector injector = launcher.getInjector();
        assertEquals("ValueFactoryProviderImpl", injector.getInstance(ValueFactoryProvider.class).getClass().getSimpleName());
        Class<?> readerType = launcher.ownClass("com.ur.polyscope.urcaps.domain.DataModelReader");
        Set<?> readers = (Set<?>) injector.getInstance(Key.get(Types.setOf(readerType)));
        assertEquals("ComplexObjectDataModelReader", readers.iterator().next().getClass().getSimpleName());
        // The shared launcher, started without the toggle, has no DataModelReader set bound.
        assertFalse(Host.shared().getInjector().getAllBindings().keySet().contains(Key.get(Types.setOf(readerType))));
        launcher.stop();
    }
}
