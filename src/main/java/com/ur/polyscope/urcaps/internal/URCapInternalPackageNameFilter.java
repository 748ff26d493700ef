/*
 * Decides whether a URCap bundle may start by scanning its imported packages. Any package that
 * starts with gui, or that starts with com.ur outside com.ur.urcap.api, com.ur.urweb.api and the
 * bundle's own symbolic name, blocks the start and logs the bundle's name.
 */
package com.ur.polyscope.urcaps.internal;

import com.ur.polyscope.urcaps.URCapStartFilter;
import com.ur.util.logging.Log;

import java.util.Objects;

import org.osgi.framework.Bundle;

public class URCapInternalPackageNameFilter implements URCapStartFilter {

    @Override
    public boolean allowStart(Bundle bundle) {
        String bundleSymbolicName = bundle.getSymbolicName();
        // Reads the Import-Package header, empty when the bundle has none, and splits on commas,
        // then checks each entry after trimming.
        String[] packages = Objects.toString(bundle.getHeaders().get("Import-Package"), "").split(",");
        for (String packageName : packages) {
            packageName = packageName.trim();
            if (packageName.startsWith("gui")) {
                logError(bundle);
                return false;
            }
            // For example, com.ur.urcap.api.domain passes but com.ur.util.logging blocks the
            // start, while a bundle with no header yields one empty entry and starts.
            if (packageName.startsWith("com.ur")) {
                if (!(packageName.startsWith("com.ur.urcap.api") || packageName.startsWith("com.ur.urweb.api") || packageName.startsWith(bundleSymbolicName))) {
                    logError(bundle);
                    return false;
                }
            }
        }
        return true;
    }

    private static void logError(Bundle bundle) {
        String name = bundle.getHeaders().get("Bundle-Name"); // "Bundle-Name" is localized!
        Log.error("Usage of core packages detected in: " + name);
    }
}
