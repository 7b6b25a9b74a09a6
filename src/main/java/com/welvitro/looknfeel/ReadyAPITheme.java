package com.welvitro.looknfeel;

/**
 * An application theme. Every implementation is a FlatLaf look and feel whose extra UI defaults
 * come from the properties file of the same name in this package.
 */
public interface ReadyAPITheme {
}
