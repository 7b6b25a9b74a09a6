package com.welvitro.ready.ui.components.designkit.labels;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Label text colours of the current look and feel: the body text neutrals are softer than the
 * default.
 */
public enum LabelForegroundColor {
    DEFAULT("Label.foreground"),
    BODY_TEXT_NEUTRAL_1("Label.neutral1Foreground"),
    BODY_TEXT_NEUTRAL_2("Label.neutral2Foreground");

    private final String key;

    LabelForegroundColor(String key) {
        this.key = key;
    }

    public Color getColor() {
        return UIManager.getColor(key);
    }
}
