/*
 * Identifies one extraction by symbolic name, version string and URL string, built from a live
 * bundle, a JSON object or plain strings, and written back with the same three keys. isSameAs
 * compares by bundle alone; isFor also requires the URL.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import org.json.JSONObject;
import org.osgi.framework.Bundle;

/**
 * The record that the resources at a URL of a bundle, by symbolic name and version, were
 * extracted.
 */
public class Registration {
    private final String symbolicName;
    private final String version;
    private final String url;

    Registration(String symbolicName, String version, String url) {
        this.symbolicName = symbolicName;
        this.version = version;
        this.url = url;
    }

    Registration(Bundle bundle, String url) {
        // The version is kept as its string form and compared as text.
        this(bundle.getSymbolicName(), bundle.getVersion().toString(), url);
    }

    Registration(JSONObject json) {
        // A missing key makes getString throw, which the reader in DaemonExtractionRegistration
        // catches and logs.
        this(json.getString("bundle"), json.getString("version"), json.getString("url"));
    }

    public boolean isSameAs(Bundle bundle) {
        return symbolicName.equals(bundle.getSymbolicName()) && version.equals(bundle.getVersion().toString());
    }

    boolean isFor(Bundle bundle, String url) {
        return isSameAs(bundle) && this.url.equals(url);
    }

    JSONObject toJson() {
        return new JSONObject().put("bundle", symbolicName).put("version", version).put("url", url);
    }
}
