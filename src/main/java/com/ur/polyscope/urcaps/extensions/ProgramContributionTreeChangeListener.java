/*
 * Listener for insertions, removals and moves of contribution nodes in the program tree, each
 * delivered as one event object with final fields.
 */
package com.ur.polyscope.urcaps.extensions;

import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;

public interface ProgramContributionTreeChangeListener {

    void handleProgramContributionTreeEvent(ProgramContributionTreeEvent event);

    /**
     * A change of the program tree at one contribution node.
     */
    class ProgramContributionTreeEvent {
        public enum Type { CONTRIBUTION_INSERTED, CONTRIBUTION_REMOVED, CONTRIBUTION_MOVED }

        public final Type type;
        public final ExtendedContribution node;
        /**
         * Stored as given for every event type; the constructor does not tie it to insertion.
         */
        public final boolean isCloning;

        public ProgramContributionTreeEvent(Type type, ExtendedContribution node, boolean isCloning) {
            this.type = type;
            this.node = node;
            this.isCloning = isCloning;
        }
    }
}
