package com.welvitro.ready.ui.style;

import java.awt.Color;

/**
 * The palette of the default theme. Some SVG icons are drawn in these colours, which
 * SVGCollectionManager's entries recolour by exact value; they differ from every GlobalColors
 * value.
 */
public final class DefaultThemePalette {

    public static final Color COLOR_BLUE_05 = new Color(0x2E7BCF);
    public static final Color COLOR_GRAY_08 = new Color(0x6B6B6B);
    public static final Color COLOR_GRAY_10 = new Color(0x3C3C3C);
    public static final Color COLOR_GREEN_03 = new Color(0x3FA34D);
    public static final Color COLOR_ORANGE_06 = new Color(0xE8833A);
    public static final Color COLOR_RED_02 = new Color(0xD64541);
    public static final Color COLOR_RED_07 = new Color(0x8E1F1B);
    public static final Color COLOR_YELLOW_01 = new Color(0xFFE066);

    private DefaultThemePalette() {
    }
}
