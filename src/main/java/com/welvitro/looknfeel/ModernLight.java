package com.welvitro.looknfeel;

import com.formdev.flatlaf.FlatLightLaf;

/**
 * The light theme: FlatLaf Light plus the keys in ModernLight.properties.
 */
public class ModernLight extends FlatLightLaf implements ReadyAPITheme {

    @Override
    public String getName() {
        return "Modern Light";
    }
}
