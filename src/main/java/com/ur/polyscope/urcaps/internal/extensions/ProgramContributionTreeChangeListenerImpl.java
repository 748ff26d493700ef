/*
 * Passes program tree insert and remove events to the affected contribution, but only when it
 * implements the matching lifecycle listener; it is called with a context built from the event,
 * and any other contribution or event type is ignored. The insert context exposes the event's
 * cloning flag, while the remove context carries no data.
 */
package com.ur.polyscope.urcaps.internal.extensions;

import com.ur.polyscope.urcaps.extensions.ProgramContributionTreeChangeListener;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.ExtendedContribution;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle.ContributionInsertedContext;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle.ContributionInsertedListener;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle.ContributionRemovedContext;
import com.ur.polyscope.urcaps.extensions.programnodecontribution.lifecycle.ContributionRemovedListener;

public class ProgramContributionTreeChangeListenerImpl implements ProgramContributionTreeChangeListener {
  @Override
  public void handleProgramContributionTreeEvent(final ProgramContributionTreeEvent event) {
    switch (event.type) {
      case CONTRIBUTION_INSERTED:
        final ExtendedContribution insertedContribution = event.node;
        // Contributions opt in to callbacks by implementing the listener interface; others get no
        // call.
        if (insertedContribution instanceof ContributionInsertedListener) {
          ((ContributionInsertedListener) insertedContribution).onInserted(createContributionInsertedContext(event));
        }
        break;
      case CONTRIBUTION_REMOVED:
        final ExtendedContribution removedContribution = event.node;
        if (removedContribution instanceof ContributionRemovedListener) {
          ((ContributionRemovedListener) removedContribution).onRemoved(createContributionRemovedContext(event));
        }
        break;
      // Any other event type falls through with no action.
      default:
        break;
    }
  }

  private ContributionInsertedContext createContributionInsertedContext(final ProgramContributionTreeEvent programContributionTreeEvent) {
    // The anonymous context reads isCloning from the event on each call instead of copying it.
    return new ContributionInsertedContext() {
      @Override
      public boolean isCloning() {
        return programContributionTreeEvent.isCloning;
      }
    };
  }

  private ContributionRemovedContext createContributionRemovedContext(ProgramContributionTreeEvent programContributionTreeEvent) {
    // Even with no members, the listener always receives a non-null context object.
    return new ContributionRemovedContext() {
      // Nothing to do at the moment.
    };
  }
}
