// Stand-in for the plug-in API type of this name: only the members the framework calls or overrides.
package com.ur.urcap.api.domain.system.capability;

public class CapabilityNotSupportedException extends RuntimeException {
    public CapabilityNotSupportedException(String message) {
        super(message);
    }
}
