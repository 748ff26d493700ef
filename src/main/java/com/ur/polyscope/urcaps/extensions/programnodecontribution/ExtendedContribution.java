package com.ur.polyscope.urcaps.extensions.programnodecontribution;

/**
 * A plug-in's program node contribution as the program tree holds it.
 */
public interface ExtendedContribution {
}
