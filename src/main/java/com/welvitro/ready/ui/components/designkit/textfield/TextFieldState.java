/*
 * Each constant builds its Style while the enum class initializes: a rounded outline in the
 * state's border colour, an optional hint icon and a background. The UIManager values are those of
 * the look and feel installed before the enum is first used; switching themes later does not
 * refresh them.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.welvitro.soapui.ui.components.border.ReadyApiBorderFactory;
import com.welvitro.soapui.ui.components.border.ReadyApiBorderFactory.RoundedBorder;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * What a text field shows: the interactive states, the validator's result and disabled. Each
 * state's outline colour, hint icon and background are read from the look and feel once.
 */
public enum TextFieldState {
    DEFAULT("Component.borderColor", null, "TextField.background"),
    HOVER("SBTextField.hover.borderColor", null, "TextField.background"),
    ACTIVE("Component.focusedBorderColor", null, "TextField.background"),
    /**
     * Only SUCCESS and ERROR carry a hint icon; the other states leave the hint line without one.
     */
    SUCCESS("SBTextField.success.borderColor", SVGCollectionManager.CHECK_CIRCLE_PATH, "TextField.background"),
    ERROR("Component.error.focusedBorderColor", SVGCollectionManager.EXCLAMATION_CIRCLE_PATH, "TextField.background"),
    /**
     * The only state that reads a different background key.
     */
    DISABLED("Component.disabledBorderColor", null, "TextField.disabledBackground");

    private final Style style;

    TextFieldState(String borderColorKey, String hintIconPath, String backgroundColorKey) {
        // A one-pixel outline inside one-pixel insets, rounded with the same arc the decorator
        // uses.
        style = new Style(
                ReadyApiBorderFactory.createRoundedBorder(new Insets(1, 1, 1, 1), UIManager.getColor(borderColorKey), 1,
                        SBTextFieldsDecorator.BORDER_ARC),
                hintIconPath != null ? UISupport.createImageIcon(hintIconPath) : null,
                UIManager.getColor(backgroundColorKey));
    }

    public Style getStyle() {
        return style;
    }

    public record Style(RoundedBorder border, Icon hintIcon, Color backgroundColor) {
    }
}
