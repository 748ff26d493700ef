/*
 * One instance per injector collects extensions through registerExtension and answers get by
 * asking each one in turn. The first non-null answer wins, so a later extension is never asked for
 * classes an earlier one already serves.
 */
package com.ur.polyscope.urcaps.internal.device;

import com.ur.polyscope.urcaps.device.DeviceManagerExtension;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * Keeps the registered device extensions and asks them, in the order they came, for a
 * registration manager.
 */
@Singleton
public class DeviceRegistrationManagerProviderImpl implements URCapDeviceRegistrationManagerProvider {
    /**
     * Copy-on-write lets registration and lookups run on different threads without a lock; each
     * get walks a snapshot of the list.
     */
    private final List<DeviceManagerExtension> extensions = new CopyOnWriteArrayList<>();

    @Override
    public void registerExtension(DeviceManagerExtension extension) {
        extensions.add(extension);
    }

    @Override
    public <T extends DeviceRegistrationManager> T get(Class<T> deviceRegistrationManagerClass, Class<?> serviceClass) {
        for (DeviceManagerExtension extension : extensions) {
            T manager = extension.getDeviceRegistrationManager(deviceRegistrationManagerClass, serviceClass);
            if (manager != null) {
                return manager;
            }
        }
        // Null when no extension is registered or every extension declines; callers have to handle
        // that.
        return null;
    }
}
