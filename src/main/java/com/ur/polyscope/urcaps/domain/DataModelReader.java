/*
 * Declares no methods, so the type itself carries no contract.
 */
package com.ur.polyscope.urcaps.domain;

public interface DataModelReader {
}
