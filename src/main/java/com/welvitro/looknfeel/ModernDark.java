package com.welvitro.looknfeel;

import com.formdev.flatlaf.FlatDarkLaf;

/**
 * The dark theme: FlatLaf Dark plus the keys in ModernDark.properties.
 */
public class ModernDark extends FlatDarkLaf implements ReadyAPITheme {

    @Override
    public String getName() {
        return "Modern Dark";
    }
}
