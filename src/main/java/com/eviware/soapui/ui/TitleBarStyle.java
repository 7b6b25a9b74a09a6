/*
 * Holds the title bar's button icon colours as public, reassignable statics drawn from the global
 * icon palette. The close button matches the other buttons except when hovered, where it takes the
 * failure-state colour.
 */
package com.eviware.soapui.ui;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;

/**
 * The colours of the window title bar's button icons.
 */
public class TitleBarStyle {

    public static Color buttonIconDefaultColor = GlobalStyles.Icons.DEFAULT;
    public static Color buttonIconHoveredColor = GlobalStyles.Icons.HOVER;
    public static Color buttonIconDisabledColor = GlobalStyles.Icons.DISABLE;
    public static Color closeButtonIconDefaultColor = GlobalStyles.Icons.DEFAULT;
    public static Color closeButtonIconHoveredColor = GlobalStyles.Icons.FAIL_STATE;
    public static Color closeButtonIconDisabledColor = GlobalStyles.Icons.DISABLE;
}
