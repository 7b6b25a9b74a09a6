package com.welvitro.ready.ui.components.designkit.textfield;

import com.formdev.flatlaf.ui.FlatEmptyBorder;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Font, colours, padding around the text and height of a text field size.
 */
public record SizeConfig(Font font, Color textColor, Color placeholderColor, Border padding, int height) {

    /**
     * Font and colours are the current look and feel's text field ones.
     */
    static SizeConfig of(int height, int verticalPadding, int horizontalPadding) {
        return new SizeConfig(UIManager.getFont("TextField.font"), UIManager.getColor("TextField.foreground"),
                UIManager.getColor("TextField.placeholderForeground"),
                new FlatEmptyBorder(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding), height);
    }
}
