package com.eviware.soapui.support.icons;

import com.eviware.soapui.support.UISupport;

import javax.swing.Icon;

/**
 * Loads the program's images.
 */
public enum ImageLoaderSingleton {
    INSTANCE;

    /**
     * The image at the path in the theme's colours, or null when there is no such resource.
     */
    public Icon load(ImagePath imagePath) {
        return UISupport.createImageIcon(imagePath.getPath());
    }
}
