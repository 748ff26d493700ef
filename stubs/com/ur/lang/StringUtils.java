// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.lang;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrOnlyWhitespace(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean equalsAny(String value, String... candidates) {
        for (String candidate : candidates) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean startsWithAnyIgnoreCase(String value, String[] prefixes) {
        for (String prefix : prefixes) {
            if (value.regionMatches(true, 0, prefix, 0, prefix.length())) {
                return true;
            }
        }
        return false;
    }
}
