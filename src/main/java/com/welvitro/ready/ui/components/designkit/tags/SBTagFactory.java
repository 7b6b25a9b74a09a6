/*
 * Preset tag builders: a default tag with only text, a "PRO" tag with colours from UIManager, and
 * a fully coloured tag. Each returns an SBTagBuilder, so callers still call build and may change
 * options first.
 */
package com.welvitro.ready.ui.components.designkit.tags;

import java.awt.Color;

import javax.swing.UIManager;

public class SBTagFactory {

    private static final Color PRO_LICENSE_BACKGROUND_COLOR = UIManager.getColor("Tag.proLicense.background");
    private static final Color PRO_LICENSE_FOREGROUND_COLOR = UIManager.getColor("Tag.proLicense.foreground");
    private static final String PRO_TEXT = "PRO";

    public static SBTagBuilder createDefaultTag(String text) {
        return new SBTagBuilder().text(text);
    }

    public static SBTagBuilder createProLicenseTag() {
        return new SBTagBuilder()
                .text(PRO_TEXT)
                .backgroundColor(PRO_LICENSE_BACKGROUND_COLOR)
                .foregroundColor(PRO_LICENSE_FOREGROUND_COLOR);
    }

    /**
     * Null colours here still fall back to the builder's defaults, except the border colour, which
     * leaves the tag without an outline.
     */
    public static SBTagBuilder createColoredTag(String text, Color backgroundColor, Color foregroundColor, Color borderColor) {
        return new SBTagBuilder()
                .text(text)
                .backgroundColor(backgroundColor)
                .foregroundColor(foregroundColor)
                .borderColor(borderColor);
    }

}
