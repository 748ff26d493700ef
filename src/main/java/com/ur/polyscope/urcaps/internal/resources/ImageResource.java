package com.ur.polyscope.urcaps.internal.resources;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImageResource {
    private static final int BIGGER_ICON_SIZE = 48;

    private ImageResource() {
    }

    /**
     * The warning icon of the error panel; a blank placeholder image of its size.
     */
    public static Icon warningBigger() {
        // ARGB pixels start at zero, so the image is fully transparent.
        return new ImageIcon(new BufferedImage(BIGGER_ICON_SIZE, BIGGER_ICON_SIZE, BufferedImage.TYPE_INT_ARGB));
    }
}
