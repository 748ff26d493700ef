/*
 * Declares no methods, so the type itself carries no contract.
 */
package com.ur.polyscope.urcaps.extensions;

public interface ProgramContributionEventListener {
}
