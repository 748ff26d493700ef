/*
 * Implements the method-less service provider type with no members of its own.
 */
package com.ur.polyscope.urcaps.internal.device;

import com.ur.polyscope.urcaps.device.URCapServiceProvider;

public class URCapServiceProviderImpl implements URCapServiceProvider {
}
