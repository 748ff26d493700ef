/*
 * URCapDeviceRegistrationManagerProvider that keeps nothing. Registered extensions are ignored,
 * and get returns null for every requested manager class, so callers never receive a device
 * registration manager.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.device.DeviceManagerExtension;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public class DeviceRegistrationProviderStub implements URCapDeviceRegistrationManagerProvider {

    @Override
    public void registerExtension(DeviceManagerExtension extension) {

    }

    @Override
    public <T extends DeviceRegistrationManager> T get(Class<T> deviceRegistrationManagerClass, Class<?> serviceClass) {
        return null;
    }
}
