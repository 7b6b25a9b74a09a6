/*
 * Theme-dependent colours, grouped by the part of the UI that uses them. Each nested class fills
 * its fields through themed, or from UIManager, when that nested class is first used. themed picks
 * the light or the dark value by asking FlatLaf whether the installed look and feel is dark. The
 * choice is made once per nested class, so a later change of look and feel does not reach colours
 * already read, and a nested class first touched before the look and feel is installed keeps
 * whatever isLafDark reported then.
 */
package com.welvitro.ready.ui.style;

import com.formdev.flatlaf.FlatLaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours that icons and panels take in the current theme. They are fixed when this class is
 * loaded, so it must not be loaded before the look and feel is installed.
 */
public final class GlobalStyles {

    private GlobalStyles() {
    }

    /**
     * The light theme's colour, or the dark one under a dark look and feel.
     */
    private static Color themed(int light, int dark) {
        // Builds a new opaque Color from the chosen 24-bit value, e.g. themed(0x2E7BCF, 0x6AA8F0)
        // gives 0x6AA8F0 under a dark FlatLaf theme. Every call makes a fresh object, so fields
        // that share a value, such as Icons.HOVER and CheckBoxes.HOVERED_COLOR, are equal by
        // equals but are never the same instance; compare them with equals.
        return new Color(FlatLaf.isLafDark() ? dark : light);
    }

    public static final class Common {
        /**
         * Read from the look and feel's defaults when Common is first used; it is null if those
         * defaults hold no Color under that key, and unlike the themed fields it takes whatever
         * value the theme itself defines.
         */
        public static final Color BACKGROUND_COLOR = UIManager.getColor("Panel.background");
    }

    public static final class Dialog {
        /**
         * Both values equal Icons.HOVER's, so the info icon takes the hover colour of icons in
         * either theme.
         */
        public static final Color DIALOG_INFO_ICON_COLOR = themed(0x2E7BCF, 0x6AA8F0);
    }

    public static final class Button {
        public static final Color DISABLED_COLOR_PRIMARY = themed(0xC4C4C4, 0x5A5D5F);
        public static final Color EXTERNAL_LINK_COLOR = themed(0x1F6FD0, 0x589DF6);
    }

    public static final class CheckBoxes {
        public static final Color DEFAULT_COLOR = themed(0x6E6E6E, 0xA0A0A0);
        public static final Color HOVERED_COLOR = themed(0x2E7BCF, 0x6AA8F0);
        public static final Color DISABLED_COLOR = themed(0xC4C4C4, 0x5A5D5F);
        public static final Color DEFAULT_SELECTED_COLOR = themed(0x2E7BCF, 0x4A88C7);
        public static final Color HOVERED_SELECTED_COLOR = themed(0x1F63AD, 0x6AA8F0);
        public static final Color DISABLED_SELECTED_COLOR = themed(0xA9C7E8, 0x3E5670);
        /**
         * The default and hovered selected font colours are white in both themes; only the
         * disabled one differs between them.
         */
        public static final Color DEFAULT_SELECTED_FONT_COLOR = themed(0xFFFFFF, 0xFFFFFF);
        public static final Color HOVERED_SELECTED_FONT_COLOR = themed(0xFFFFFF, 0xFFFFFF);
        public static final Color DISABLED_SELECTED_FONT_COLOR = themed(0xF0F0F0, 0x8C8C8C);
    }

    public static final class FeatureSlideStyle {
        public static final Color SLIDE_BORDER = themed(0xD0D0D0, 0x4E5254);
        public static final Color SLIDE_OPAQUE_COLOR = themed(0xFFF6D5, 0x4A4536);
    }

    public static final class Icons {
        public static final Color DEFAULT = themed(0x4A4A4A, 0xBBBBBB);
        public static final Color HOVER = themed(0x2E7BCF, 0x6AA8F0);
        public static final Color DISABLE = themed(0xBDBDBD, 0x5F6265);
        /**
         * In the light theme PASS_STATE and FAIL_STATE equal DefaultThemePalette's COLOR_GREEN_03
         * and COLOR_RED_02, and FAIL_STATE_COLOR_BLIND equals COLOR_ORANGE_06.
         */
        public static final Color PASS_STATE = themed(0x3FA34D, 0x5FBF6C);
        public static final Color FAIL_STATE = themed(0xD64541, 0xE5635F);
        public static final Color PASS_STATE_COLOR_BLIND = themed(0x1F63AD, 0x5C9DEB);
        public static final Color FAIL_STATE_COLOR_BLIND = themed(0xE8833A, 0xF0A060);
        public static final Color NAVIGATOR_ANIMATED_ICON_ACCENT_COLOR = themed(0x2E7BCF, 0x6AA8F0);
        public static final Color NAVIGATOR_ANIMATED_ICON_NON_ACCENT_COLOR = themed(0xD9D9D9, 0x4E5254);
        public static final Color NAVIGATOR_DEFAULT_DARK_COLOR = themed(0x555555, 0xB4B4B4);
        public static final Color NAVIGATOR_DEFAULT_DARK_ONE_COLORED_ICON_COLOR = themed(0x5E5E5E, 0xA9A9A9);
        /**
         * Equal in both themes to ThemeColorsTransformation.COLOR_TRANSFORMATION_2.
         */
        public static final Color NAVIGATOR_DEFAULT_LIGHT_COLOR = themed(0xFFFFFF, 0x3C3F41);
        public static final Color NAVIGATOR_DISABLED_DARK_COLOR = themed(0xBDBDBD, 0x66696B);
        public static final Color NAVIGATOR_DISABLED_LIGHT_COLOR = themed(0xF5F5F5, 0x45484A);

        public static final class ServiceV {
            public static final Color VIRT_ACTION_DEFAULT = themed(0x7B4FC9, 0xA27FE0);
            public static final Color VIRT_RESPONSE_DEFAULT = themed(0x5E5E5E, 0xA9A9A9);
            public static final Color VIRT_RESPONSE_SELECTED_DEFAULT = themed(0x2E7BCF, 0x6AA8F0);
        }

        /**
         * Colours that an icon colour takes in the current theme: mostly the same colour in the
         * light theme and a lighter or darker one in the dark theme.
         */
        public static final class ThemeColorsTransformation {
            /**
             * COLOR_TRANSFORMATION_1, 2, 3, 23 and 25 are all 0xFFFFFF in the light theme but five
             * distinct colours in the dark theme, so they are interchangeable only under the light
             * theme.
             */
            public static final Color COLOR_TRANSFORMATION_1 = themed(0xFFFFFF, 0x2B2B2B);
            public static final Color COLOR_TRANSFORMATION_2 = themed(0xFFFFFF, 0x3C3F41);
            public static final Color COLOR_TRANSFORMATION_3 = themed(0xFFFFFF, 0x45494A);
            /**
             * The light value equals GlobalColors.MURENA; likewise the light values of 7, 8, 10,
             * 11, 13, 15, 17, 19, 20, 21 and 24 each equal a GlobalColors value, so editing either
             * side breaks that equality.
             */
            public static final Color COLOR_TRANSFORMATION_4 = themed(0xA33C3C, 0xE06C6C);
            public static final Color COLOR_TRANSFORMATION_5 = themed(0xC24646, 0xF08080);
            public static final Color COLOR_TRANSFORMATION_7 = themed(0x778899, 0x9AA7B4);
            public static final Color COLOR_TRANSFORMATION_8 = themed(0x1450AA, 0x5C9DEB);
            /**
             * The light values of 9 and 14 equal DefaultThemePalette.COLOR_BLUE_05 and
             * COLOR_RED_07 rather than a GlobalColors value.
             */
            public static final Color COLOR_TRANSFORMATION_9 = themed(0x2E7BCF, 0x6AA8F0);
            public static final Color COLOR_TRANSFORMATION_10 = themed(0x34495E, 0xC0C8D0);
            public static final Color COLOR_TRANSFORMATION_11 = themed(0x00A3E0, 0x4CC3F0);
            public static final Color COLOR_TRANSFORMATION_12 = themed(0x0088BB, 0x33B5E5);
            public static final Color COLOR_TRANSFORMATION_13 = themed(0x055989, 0x4C9CD0);
            public static final Color COLOR_TRANSFORMATION_14 = themed(0x8E1F1B, 0xE06C6C);
            public static final Color COLOR_TRANSFORMATION_15 = themed(0xF2F2F2, 0x4E5254);
            public static final Color COLOR_TRANSFORMATION_16 = themed(0x2E2E2E, 0xC8C8C8);
            public static final Color COLOR_TRANSFORMATION_17 = themed(0x505050, 0xB0B0B0);
            public static final Color COLOR_TRANSFORMATION_19 = themed(0xE32636, 0xF0606B);
            public static final Color COLOR_TRANSFORMATION_20 = themed(0x222222, 0xCCCCCC);
            public static final Color COLOR_TRANSFORMATION_21 = themed(0x2A7AB0, 0x5FA8DA);
            public static final Color COLOR_TRANSFORMATION_22 = themed(0x1F5F8A, 0x82BDE6);
            public static final Color COLOR_TRANSFORMATION_23 = themed(0xFFFFFF, 0x313335);
            public static final Color COLOR_TRANSFORMATION_24 = themed(0xB2BEB5, 0x6C7570);
            public static final Color COLOR_TRANSFORMATION_25 = themed(0xFFFFFF, 0x26282A);
            public static final Color COLOR_TRANSFORMATION_26 = themed(0x8A948D, 0x9EA8A1);
            public static final Color COLOR_TRANSFORMATION_27 = themed(0x8C3030, 0xD05A5A);
        }
    }

    public static final class ReadyApiStyles {
        public static final class Colors {
            /**
             * Run and stop colours repeat Icons.PASS_STATE and Icons.FAIL_STATE in both themes,
             * and both disabled colours repeat Icons.DISABLE.
             */
            public static final Color EDITOR_RUN_BUTTON_COLOR = themed(0x3FA34D, 0x5FBF6C);
            public static final Color EDITOR_RUN_BUTTON_HIGHLIGHTED_COLOR = themed(0x34893F, 0x78D085);
            public static final Color EDITOR_RUN_BUTTON_DISABLED_COLOR = themed(0xBDBDBD, 0x5F6265);
            public static final Color EDITOR_STOP_BUTTON_COLOR = themed(0xD64541, 0xE5635F);
            public static final Color EDITOR_STOP_BUTTON_HIGHLIGHTED_COLOR = themed(0xB5302C, 0xF08080);
            public static final Color EDITOR_STOP_BUTTON_DISABLED_COLOR = themed(0xBDBDBD, 0x5F6265);
        }
    }

    public static final class BaseDialog {
        public static final Color SEPARATOR_COLOR = themed(0xDADADA, 0x515658);
    }
}
