package com.ur.polyscope.urcaps;

/**
 * The texts of the framework's own screens.
 */
public class TextResource {
    /**
     * Heading of the screen shown when a plug-in has failed.
     */
    public String urcapErrorheader() {
        return "This plug-in has stopped working because of an error.";
    }

    public String urcapErrorcontact() {
        return "Please send the details below to the developer of the plug-in.";
    }
}
