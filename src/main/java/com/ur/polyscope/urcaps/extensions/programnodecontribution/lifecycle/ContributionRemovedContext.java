/*
 * Declares no methods, so removal passes no details to listeners.
 */
package com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle;

public interface ContributionRemovedContext {
}
