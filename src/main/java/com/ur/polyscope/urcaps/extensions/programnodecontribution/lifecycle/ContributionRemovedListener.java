/*
 * Called with the context of a contribution removed from the program.
 */
package com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle;

public interface ContributionRemovedListener {
    void onRemoved(ContributionRemovedContext context);
}
