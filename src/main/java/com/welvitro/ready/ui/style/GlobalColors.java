/*
 * Fixed colour constants, each an opaque Color built once from a 24-bit RGB value and the same
 * under every look and feel; they are reached only through the static fields, since the
 * constructor is private.
 */
package com.welvitro.ready.ui.style;

import java.awt.Color;

/**
 * Named colours. The program's SVG icons are drawn in these colours, and SVGCollectionManager's
 * entries recolour them by exact value, so no two of them may share one.
 */
public final class GlobalColors {

    /**
     * Several of these values reappear as light-theme values in
     * GlobalStyles.Icons.ThemeColorsTransformation, e.g. MURENA and COLOR_TRANSFORMATION_4 are
     * both 0xA33C3C, so changing one here leaves the matching light value behind.
     */
    public static final Color ALIZARIN_CRIMSON = new Color(0xE32636);
    public static final Color ASH = new Color(0xB2BEB5);
    public static final Color AZOV_SEA = new Color(0x2A7AB0);
    public static final Color BLACK_EARTH = new Color(0x222222);
    public static final Color BRIGHT_SKY = new Color(0x0BBCD6);
    public static final Color CHRISTI = new Color(0x67A70C);
    public static final Color CONCRETE = new Color(0xF2F2F2);
    public static final Color CREAM_CAN = new Color(0xF5C85C);
    public static final Color DARK_GREY_PRIMING = new Color(0x505050);
    public static final Color EUCALYPTUS = new Color(0x278A5B);
    public static final Color GUARDSMAN_RED = new Color(0xBA0101);
    public static final Color LIGHT_SLATE_GRAY = new Color(0x778899);
    public static final Color MURENA = new Color(0xA33C3C);
    public static final Color NILE_BLUE = new Color(0x193751);
    public static final Color NIVEA_LIGHT = new Color(0xC8E6F5);
    public static final Color PARADISE_BEACH_WATER = new Color(0x00A3E0);
    public static final Color SLATE_GRAY = new Color(0x708090);
    public static final Color SMOKE = new Color(0xA8A8A8);
    public static final Color SUNGLOW = new Color(0xFFCC33);
    public static final Color SUNSHADE = new Color(0xFF9E2C);
    public static final Color TABASCO = new Color(0xA02712);
    public static final Color TORY_BLUE = new Color(0x1450AA);
    public static final Color VENICE_BLUE = new Color(0x055989);
    public static final Color WET_ASPHALT = new Color(0x34495E);
    /**
     * Color.equals compares the packed RGB and alpha, so a match by value holds for any Color
     * built from 0xFFFFFF, not only for this instance.
     */
    public static final Color WHITE = new Color(0xFFFFFF);

    private GlobalColors() {
    }
}
