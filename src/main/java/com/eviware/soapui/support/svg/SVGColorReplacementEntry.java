package com.eviware.soapui.support.svg;

import java.awt.Color;

/**
 * One colour of an SVG icon and the colour it is drawn in for a state.
 */
public class SVGColorReplacementEntry {

    private final Color svgColor;
    private final Color replacementColor;

    public SVGColorReplacementEntry(Color svgColor, Color replacementColor) {
        this.svgColor = svgColor;
        this.replacementColor = replacementColor;
    }

    /**
     * A colour of the icon that keeps its value in the state.
     */
    public SVGColorReplacementEntry(Color svgColor) {
        this(svgColor, svgColor);
    }

    public Color getSvgColor() {
        return svgColor;
    }

    public Color getReplacementColor() {
        return replacementColor;
    }
}
