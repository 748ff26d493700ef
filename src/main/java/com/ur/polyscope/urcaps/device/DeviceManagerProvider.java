/*
 * Declares no methods, so the type itself carries no contract.
 */
package com.ur.polyscope.urcaps.device;

public interface DeviceManagerProvider {
}
