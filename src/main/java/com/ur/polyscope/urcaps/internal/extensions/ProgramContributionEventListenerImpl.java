/*
 * Implements the method-less listener type with no members of its own.
 */
package com.ur.polyscope.urcaps.internal.extensions;

import com.ur.polyscope.urcaps.extensions.ProgramContributionEventListener;

public class ProgramContributionEventListenerImpl implements ProgramContributionEventListener {
}
