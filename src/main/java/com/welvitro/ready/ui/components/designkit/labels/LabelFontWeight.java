/*
 * Maps each weight to a TextAttribute weight, a Float meant for the TextAttribute.WEIGHT key when
 * a font is derived.
 */
package com.welvitro.ready.ui.components.designkit.labels;

import java.awt.font.TextAttribute;

/**
 * The weight of a label's font, as a TextAttribute.WEIGHT value.
 */
public enum LabelFontWeight {
    PLAIN(TextAttribute.WEIGHT_REGULAR),
    SEMIBOLD(TextAttribute.WEIGHT_SEMIBOLD),
    BOLD(TextAttribute.WEIGHT_BOLD),
    EXTRA_BOLD(TextAttribute.WEIGHT_EXTRABOLD);

    /**
     * A weight value, not a Font style constant such as Font.BOLD.
     */
    private final Float fontStyle;

    LabelFontWeight(Float fontStyle) {
        this.fontStyle = fontStyle;
    }

    public Float getFontStyle() {
        return fontStyle;
    }
}
