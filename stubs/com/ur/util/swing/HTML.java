// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util.swing;

public final class HTML {
    private HTML() {
    }

    /**
     * Marks the text as HTML for a Swing label.
     */
    public static String html(String text) {
        return "<html>" + text + "</html>";
    }
}
