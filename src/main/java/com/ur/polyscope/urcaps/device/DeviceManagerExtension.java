package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

/**
 * One source of registration managers; several can be registered with one provider.
 */
public interface DeviceManagerExtension {
    /**
     * The registration manager of the given class for the plug-in service class, or null when
     * this extension has none.
     */
    <T extends DeviceRegistrationManager> T getDeviceRegistrationManager(Class<T> deviceRegistrationManagerClass, Class<?> serviceClass);
}
