/*
 * Renders chosen manifest headers as HTML label lines and copies resources packed in a bundle out
 * to its data area on disk. buildMetaInfo reads the header dictionary once and looks each field up
 * by its paired header name. extractFromBundle turns the URL into a bundle path and mirrors every
 * entry beneath it under the data root.
 */
package com.ur.polyscope.urcaps;

import com.ur.util.URLUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Dictionary;
import java.util.EnumSet;
import java.util.Enumeration;

import org.osgi.framework.Bundle;

public class BundleUtils {

    /**
     * Each constant pairs the label printed before the value with the manifest header the value is
     * read from.
     */
    public enum BundleMetaField {
        NAME("Name", "Bundle-Name"),
        VERSION("Version", "Bundle-Version"),
        DEVELOPER("Developer", "Bundle-Vendor"),
        CONTACT_INFO("Contact", "Bundle-ContactAddress");

        private final String label;
        private final String header;

        BundleMetaField(String label, String header) {
            this.label = label;
            this.header = header;
        }
    }

    /**
     * One HTML line per field, in the order of the fields, with the bundle's header value.
     */
    public String buildMetaInfo(Bundle bundle, EnumSet<BundleMetaField> fields) {
        Dictionary<String, String> headers = bundle.getHeaders();
        StringBuilder sb = new StringBuilder();
        // EnumSet iterates in declaration order, so the lines come as name, version, developer,
        // contact for whichever fields the set holds; an empty set yields an empty string.
        for (BundleMetaField field : fields) {
            String value = headers.get(field.header);
            // A header the bundle lacks prints as an empty value, so its label line still appears.
            sb.append("<b>").append(field.label).append(":</b> ").append(value == null ? "" : value).append("<br/>");
        }
        return sb.toString();
    }

    /**
     * Copies the bundle entries at and under the URL's path into the bundle's data area, at the
     * same relative paths.
     */
    public static void extractFromBundle(Bundle bundle, URL url) throws IOException {
        String path = URLUtils.getPath(url);
        Enumeration<URL> entries = bundle.findEntries(path, "*", true);
        // OSGi findEntries gives null, not an empty enumeration, when nothing matches.
        if (entries == null) {
            throw new IOException("No entries at " + url + " in bundle " + bundle.getSymbolicName());
        }
        // The empty name resolves to the data root; entry paths are joined onto it as they are, so
        // an entry /daemon/run is written to root/daemon/run.
        File root = bundle.getDataFile("");
        while (entries.hasMoreElements()) {
            URL entry = entries.nextElement();
            File target = new File(root, entry.getPath());
            if (entry.getPath().endsWith("/")) {
                target.mkdirs();
                continue;
            }
            // Creating the parent here lets a file be written even if its directory entry has not
            // come before it.
            target.getParentFile().mkdirs();
            try (InputStream in = entry.openStream()) {
                // REPLACE_EXISTING overwrites files left by an earlier extraction; an IOException
                // ends the walk and keeps the files copied so far.
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
