package com.ur.polyscope.urcaps.system.capability;

import com.ur.urcap.api.domain.system.capability.Capability;
import com.ur.urcap.api.domain.system.capability.CapabilityManager;

/**
 * The framework's side of the capability manager: capabilities are added here.
 */
public interface CapabilityManagerEx extends CapabilityManager {
    /**
     * Code holding only a CapabilityManager must cast to this type to call addCapability.
     */
    void addCapability(Capability capability);
}
