/*
 * Checks three host services as plug-ins reach them: the capability manager, the listener that
 * forwards program contribution tree events, and the device registration manager provider.
 * Host-internal classes are loaded by name through the launcher and driven reflectively. Dynamic
 * proxies take the place of contributions, so every call they receive is recorded. Device
 * extensions registered here are never removed from the shared launcher's provider, so later
 * lookups see every extension registered so far.
 */
package com.ur.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.urcaps.device.DeviceManagerExtension;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.api.domain.system.capability.Capability;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;
import com.ur.urcap.api.domain.system.capability.CapabilityNotSupportedException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Capabilities, program contribution tree events and device registration.
 */
public class ServicesTest {
    /**
     * Package prefix of the host's extension classes, loaded through launcher.ownClass.
     */
    private static final String EXTENSIONS = "com.ur.polyscope.urcaps.extensions.";

    /**
     * Capabilities the host does not have until a test adds them.
     */
    private enum TestCapability implements Capability { CONVEYOR, SCREWDRIVER }

    /**
     * Distinct manager types that extensions compare against when answering lookups.
     */
    private interface GripperManager extends DeviceRegistrationManager {
    }

    private interface CameraManager extends DeviceRegistrationManager {
    }

    @Test
    public void capabilitiesAddedAreHadAndAssertingAMissingOneThrows() throws Throwable {
        Launcher launcher = Host.shared();
        CapabilityManagerEx manager = launcher.get(CapabilityManagerEx.class);
        CapabilityManager api = launcher.get(CapabilityManager.class);
        manager.addCapability(TestCapability.CONVEYOR);
        assertTrue(api.hasCapability(TestCapability.CONVEYOR));
        // A held capability passes assertCapability without throwing.
        api.assertCapability(TestCapability.CONVEYOR);
        assertFalse(api.hasCapability(TestCapability.SCREWDRIVER));
        CapabilityNotSupportedException refused = assertThrows(CapabilityNotSupportedException.class,
                () -> api.assertCapability(TestCapability.SCREWDRIVER));
        // The refusal message ends with the capability's name.
        assertTrue(refused.getMessage().endsWith("SCREWDRIVER"));
    }

    @Test
    public void treeEventsReachOnlyContributionsListeningForThem() throws Throwable {
        Launcher launcher = Host.shared();
        Object listener = launcher.getInjector().getInstance(launcher.ownClass(EXTENSIONS + "ProgramContributionTreeChangeListener"));
        List<String> calls = new ArrayList<>();
        String lifecycle = EXTENSIONS + "programnodecontribution.lifecycle.";
        Object both = contribution(launcher, calls, lifecycle + "ContributionInsertedListener", lifecycle + "ContributionRemovedListener");
        Object plain = contribution(launcher, calls);

        // Of six events, only the proxy implementing the inserted and removed listener interfaces
        // is called, once per matching event; the moved event and both events for the plain proxy
        // produce no call. The proxies record every method invoked on them, so the exact list also
        // shows that no other method reached them.
        Launcher.call(listener, "handleProgramContributionTreeEvent", event(launcher, "CONTRIBUTION_INSERTED", both, true));
        Launcher.call(listener, "handleProgramContributionTreeEvent", event(launcher, "CONTRIBUTION_INSERTED", both, false));
        Launcher.call(listener, "handleProgramContributionTreeEvent", event(launcher, "CONTRIBUTION_REMOVED", both, false));
        Launcher.call(listener, "handleProgramContributionTreeEvent", event(launcher, "CONTRIBUTION_MOVED", both, false));
        Launcher.call(listener, "handleProgramContributionTreeEvent", event(launcher, "CONTRIBUTION_INSERTED", plain, false));
        Launcher.call(listener, "handleProgramContributionTreeEvent", event(launcher, "CONTRIBUTION_REMOVED", plain, false));
        assertEquals(List.of("onInserted cloning=true", "onInserted cloning=false", "onRemoved"), calls);
    }

    private static Object contribution(Launcher launcher, List<String> calls, String... listeners) throws Throwable {
        // The first interface is the contribution type; the rest are listener interfaces the proxy
        // also implements, and only these make the tree listener call it.
        Class<?>[] types = new Class<?>[listeners.length + 1];
        types[0] = launcher.ownClass(EXTENSIONS + "programnodecontribution.ExtendedContribution");
        for (int i = 0; i < listeners.length; i++) {
            types[i + 1] = launcher.ownClass(listeners[i]);
        }
        // All interfaces must be visible from the contribution type's class loader. Each call is
        // recorded by method name, with onInserted followed by the isCloning value of its event
        // argument, and returns null.
        return Proxy.newProxyInstance(types[0].getClassLoader(), types, (proxy, method, args) -> {
            calls.add(method.getName() + (method.getName().equals("onInserted") ? " cloning=" + Launcher.call(args[0], "isCloning") : ""));
            return null;
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object event(Launcher launcher, String type, Object contribution, boolean cloning) throws Throwable {
        String name = EXTENSIONS + "ProgramContributionTreeChangeListener$ProgramContributionTreeEvent";
        Class<? extends Enum> types = (Class<? extends Enum>) launcher.ownClass(name + "$Type");
        // Takes the first public constructor and relies on it taking the event type, the
        // contribution and the cloning flag in that order.
        Constructor<?> constructor = launcher.ownClass(name).getConstructors()[0];
        return constructor.newInstance(Enum.valueOf(types, type), contribution, cloning);
    }

    @Test
    public void registeredDeviceExtensionsAnswerForTheirManagerAndServiceClass() throws Throwable {
        URCapDeviceRegistrationManagerProvider provider = Host.shared().get(URCapDeviceRegistrationManagerProvider.class);
        GripperManager gripper = new GripperManager() {
        };
        provider.registerExtension(new DeviceManagerExtension() {
            @Override
            public <T extends DeviceRegistrationManager> T getDeviceRegistrationManager(Class<T> managerClass, Class<?> serviceClass) {
                // Answers only for the gripper manager asked on behalf of this test class;
                // anything else gets null, leaving the lookup to other extensions.
                return managerClass == GripperManager.class && serviceClass == ServicesTest.class ? managerClass.cast(gripper) : null;
            }
        });
        // Before the camera extension exists, no registered extension answers, so the lookup is
        // null.
        assertNull(provider.get(CameraManager.class, ServicesTest.class));
        CameraManager camera = new CameraManager() {
        };
        provider.registerExtension(new DeviceManagerExtension() {
            @Override
            public <T extends DeviceRegistrationManager> T getDeviceRegistrationManager(Class<T> managerClass, Class<?> serviceClass) {
                // Answers for the camera manager whatever the service class.
                return managerClass == CameraManager.class ? managerClass.cast(camera) : null;
            }
        });
        assertSame(gripper, provider.get(GripperManager.class, ServicesTest.class));
        // The gripper extension refuses another service class and the camera extension refuses the
        // gripper manager, so the result is null.
        assertNull(provider.get(GripperManager.class, String.class));
        // A second shared() call reaches the same provider, so the camera extension registered
        // above answers for any service class.
        assertSame(camera, Host.shared().get(URCapDeviceRegistrationManagerProvider.class).get(CameraManager.class, String.class));
    }
}
