/*
 * Keeps a set of granted capabilities. A capability counts as present only after addCapability has
 * stored it, and assertCapability turns a missing one into CapabilityNotSupportedException.
 */
package com.ur.polyscope.urcaps.internal.capability;

import com.ur.polyscope.urcaps.system.capability.CapabilityManagerEx;
import com.ur.urcap.api.domain.system.capability.Capability;
import com.ur.urcap.api.domain.system.capability.CapabilityNotSupportedException;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class CapabilityManagerImpl implements CapabilityManagerEx {

    /**
     * A HashSet, so membership relies on Capability's equals and hashCode, and adding the same
     * capability twice keeps one entry.
     */
    protected Set<Capability> capabilities = new HashSet<Capability>();

    @Override
    public boolean hasCapability(Capability capability) {
        return capabilities.contains(capability);
    }

    @Override
    public void addCapability(Capability capability) {
        capabilities.add(capability);
    }

    @Override
    public void assertCapability(Capability capability) {
        if (!hasCapability(capability)) {
            throw new CapabilityNotSupportedException("Capability not supported: " + capability.toString());
        }
    }
}
