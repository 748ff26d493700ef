/*
 * Called with the context of a contribution inserted into the program.
 */
package com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle;

public interface ContributionInsertedListener {
    void onInserted(ContributionInsertedContext context);
}
