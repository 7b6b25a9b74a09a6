/*
 * Collects the text and colours for a tag and builds an SBTag with them. The background and text
 * colours fall back to UIManager defaults, which are read once at class load. The border colour
 * has no default, so a null border colour means no outline is drawn.
 */
package com.welvitro.ready.ui.components.designkit.tags;

import com.eviware.soapui.support.SBPanel;

import java.awt.Color;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class SBTagBuilder extends SBPanel {

    private static final Color DEFAULT_BACKGROUND_COLOR = UIManager.getColor("Tag.background");
    private static final Color DEFAULT_TEXT_COLOR = UIManager.getColor("Tag.textColor");

    private String text;
    private Color backgroundColor;
    private Color foregroundColor;
    private Color borderColor;

    public SBTagBuilder text(String text) {
        this.text = text;
        return this;
    }

    public SBTagBuilder backgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public SBTagBuilder foregroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
        return this;
    }

    public SBTagBuilder borderColor(Color color) {
        this.borderColor = color;
        return this;
    }

    public SBTag build() {
        // Blank text becomes "", which the SBTag constructor rejects with
        // IllegalArgumentException.
        return new SBTag(
                StringUtils.defaultIfBlank(text, ""),
                backgroundColor != null ? backgroundColor : DEFAULT_BACKGROUND_COLOR,
                foregroundColor != null ? foregroundColor : DEFAULT_TEXT_COLOR,
                borderColor
        );
    }
}
