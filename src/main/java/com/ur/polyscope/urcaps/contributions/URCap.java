package com.ur.polyscope.urcaps.contributions;

/**
 * A plug-in contribution made known to the host.
 */
public interface URCap {
}
