package com.ur.polyscope.urcaps.contributions;

import com.ur.injection.ServicesBinder;

/**
 * Bindings of the plug-in services, registered apart from the framework's own.
 */
public interface URCapServicesBinder extends ServicesBinder {
}
