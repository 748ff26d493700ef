/*
 * Capability manager with no effect: hasCapability is always false, addCapability discards its
 * argument, and assertCapability never throws.
 */
package com.ur.polyscope.urcaps.internal.capability;

import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.urcap.api.domain.system.capability.Capability;

import javax.inject.Singleton;

/**
 * Implement a CapabilityManager that does nothing.
 */
@Singleton
public class CapabilityManagerStub implements CapabilityManagerEx {

    @Override
    public boolean hasCapability(Capability capability) {
        return false;
    }

    @Override
    public void addCapability(Capability capability) {
    }

    @Override
    public void assertCapability(Capability capability) {
    }
}
