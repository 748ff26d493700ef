/*
 * Tells an insertion listener whether the node arrived by cloning.
 */
package com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle;

public interface ContributionInsertedContext {
    boolean isCloning();
}
