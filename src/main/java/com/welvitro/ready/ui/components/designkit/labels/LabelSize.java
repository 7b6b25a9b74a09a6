package com.welvitro.ready.ui.components.designkit.labels;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * Label sizes: MEDIUM is the look and feel's label font, the headings are larger.
 */
public enum LabelSize {
    MEDIUM(0, 4, 20),
    H6(1, 6, 22),
    H5(2, 6, 24);

    private final int fontSizeIncrease;
    private final int iconTextGap;
    private final int height;

    LabelSize(int fontSizeIncrease, int iconTextGap, int height) {
        this.fontSizeIncrease = fontSizeIncrease;
        this.iconTextGap = iconTextGap;
        this.height = height;
    }

    /**
     * The size's font, colours, icon gap and height, read from the current look and feel.
     */
    public SizeConfig getSizeStyleConfig() {
        Font font = UIManager.getFont("Label.font");
        return new SizeConfig(font.deriveFont(font.getSize2D() + fontSizeIncrease),
                UIManager.getColor("Label.foreground"), UIManager.getColor("Label.disabledForeground"),
                iconTextGap, height);
    }

    public record SizeConfig(Font font, Color defaultForeground, Color disabledForeground, int iconTextGap, int height) {
    }
}
