// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util;

import java.net.URL;

public final class URLUtils {
    private URLUtils() {
    }

    public static String getPath(URL url) {
        return url.getPath();
    }
}
