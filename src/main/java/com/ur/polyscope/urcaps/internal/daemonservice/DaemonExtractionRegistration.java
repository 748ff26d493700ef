/*
 * Answers, per bundle and URL, whether daemon resources still need extracting, and keeps the
 * answers as a JSON array in a file. The list is read from the file lazily on first use, and the
 * whole list is rewritten after each new record. Both public methods are synchronized on this
 * object, which is the only guard of the shared list.
 */
package com.ur.polyscope.urcaps.internal.daemonservice;

import com.ur.util.logging.Log;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.osgi.framework.Bundle;

/**
 * Remembers, in a JSON file, which daemon resources were extracted, so that they are extracted
 * once per bundle version and URL, also across restarts. Records of bundles that are no longer
 * installed are dropped when the file is read.
 */
public class DaemonExtractionRegistration {
    private final File file;
    private final BundleResolver bundleResolver;
    /**
     * Null until getRegistrations first runs; registerExtraction calls it first and then reads
     * this field directly.
     */
    private List<Registration> registrations;

    public DaemonExtractionRegistration(File file, BundleResolver bundleResolver) {
        this.file = file;
        this.bundleResolver = bundleResolver;
    }

    public synchronized boolean shouldExtract(Bundle bundle, URL url) {
        for (Registration registration : getRegistrations()) {
            // A match needs the same symbolic name, version text and exact URL string, so a new
            // bundle version, or the same resource reached by a differently written URL, is
            // extracted again.
            if (registration.isFor(bundle, url.toString())) {
                return false;
            }
        }
        return true;
    }

    public synchronized void registerExtraction(Bundle bundle, URL url) {
        // No duplicate check is made here; a repeated call stores a second equal record.
        getRegistrations().add(new Registration(bundle, url.toString()));
        JSONArray json = new JSONArray();
        for (Registration registration : registrations) {
            json.put(registration.toJson());
        }
        try {
            // Written with an indent of two; a failed write is only logged, so the record holds
            // for this run but is gone after a restart.
            Files.write(file.toPath(), json.toString(2).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.error("Failed to save daemon extraction registrations to " + file, e);
        }
    }

    private List<Registration> getRegistrations() {
        if (registrations == null) {
            registrations = new ArrayList<>();
            if (file.exists()) {
                try {
                    // Malformed content, such as a JSON object instead of an array or a record
                    // without a key, ends in the RuntimeException catch; records added before the
                    // failure are kept and the rest are skipped.
                    JSONArray json = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                    for (int i = 0; i < json.length(); i++) {
                        Registration registration = new Registration(json.getJSONObject(i));
                        // Records dropped here disappear from the file at the next
                        // registerExtraction, which rewrites the whole list.
                        if (bundleResolver.exists(registration)) {
                            registrations.add(registration);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    Log.error("Failed to read daemon extraction registrations from " + file, e);
                }
            }
        }
        return registrations;
    }
}
