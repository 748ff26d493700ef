/*
 * Registry of device extensions, asked for a registration manager by manager class and plug-in
 * service class.
 */
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public interface URCapDeviceRegistrationManagerProvider {
    void registerExtension(DeviceManagerExtension extension);

    <T extends DeviceRegistrationManager> T get(Class<T> deviceRegistrationManagerClass, Class<?> serviceClass);
}
