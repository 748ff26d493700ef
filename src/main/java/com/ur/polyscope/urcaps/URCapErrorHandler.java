/*
 * Tracks whether a plug-in error is pending and supplies its panel.
 */
package com.ur.polyscope.urcaps;

public interface URCapErrorHandler {
    URCapErrorPanel getErrorPanel();

    void handle(Throwable cause);

    boolean hasError();

    void clearError();
}
