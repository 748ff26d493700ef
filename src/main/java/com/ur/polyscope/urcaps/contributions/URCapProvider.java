/*
 * Supplies the plug-in contributions one provider makes available to the host.
 */
package com.ur.polyscope.urcaps.contributions;

import java.util.Collection;

public interface URCapProvider {
    Collection<URCap> getURCaps();
}
