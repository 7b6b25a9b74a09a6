package com.eviware.soapui.support.icons;

/**
 * The resource path of an image that is drawn in the theme's colours.
 */
public final class ImagePath {

    private final String path;

    private ImagePath(String path) {
        this.path = path;
    }

    public static ImagePath themed(String path) {
        return new ImagePath(path);
    }

    public String getPath() {
        return path;
    }
}
