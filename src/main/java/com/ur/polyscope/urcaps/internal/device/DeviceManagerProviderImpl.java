/*
 * Implements the method-less provider type with no members of its own.
 */
package com.ur.polyscope.urcaps.internal.device;

import com.ur.polyscope.urcaps.device.DeviceManagerProvider;

public class DeviceManagerProviderImpl implements DeviceManagerProvider {
}
