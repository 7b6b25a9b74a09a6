package com.welvitro.soapui.ui.components.border;

import com.formdev.flatlaf.ui.FlatLineBorder;

import java.awt.Color;
import java.awt.Insets;

/**
 * Borders of the design kit.
 */
public class ReadyApiBorderFactory {

    /**
     * A line of the given colour and thickness with corners rounded by the arc diameter, inside the
     * insets (scaled with the UI).
     */
    public static RoundedBorder createRoundedBorder(Insets insets, Color color, int thickness, int arc) {
        return new RoundedBorder(insets, color, thickness, arc);
    }

    public static class RoundedBorder extends FlatLineBorder {

        RoundedBorder(Insets insets, Color color, int thickness, int arc) {
            super(insets, color, thickness, arc);
        }

        public Color getBorderColor() {
            return getLineColor();
        }
    }
}
