/*
 * Collects label options through chained setters and turns them into a plain SBLabel or, when
 * truncation is requested, an SBEllipsisLabel. The defaults are enabled, not focusable and not
 * truncating; unset style, size, weight and colour are passed through as null for the label to
 * resolve. build can be called again and returns a fresh label each time.
 */
package com.welvitro.ready.ui.components.designkit.labels;

import javax.swing.Icon;

import org.apache.commons.lang3.StringUtils;

public class SBLabelBuilder {
    private String text;
    private boolean enabled = true;
    private LabelSize labelSize;
    private LabelStyle labelStyle;
    private LabelFontWeight fontWeight;
    private LabelForegroundColor foregroundColor;
    private String tooltipText;
    private String accessibleName;
    private boolean focusable;
    private Icon icon;
    private boolean shouldTruncate;

    public SBLabelBuilder text(String text) {
        this.text = text;
        return this;
    }

    public SBLabelBuilder enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SBLabelBuilder labelSize(LabelSize labelSize) {
        this.labelSize = labelSize;
        return this;
    }

    public SBLabelBuilder labelStyle(LabelStyle style) {
        this.labelStyle = style;
        return this;
    }

    public SBLabelBuilder fontWeight(LabelFontWeight fontWeight) {
        this.fontWeight = fontWeight;
        return this;
    }

    public SBLabelBuilder foregroundColor(LabelForegroundColor color) {
        this.foregroundColor = color;
        return this;
    }

    public SBLabelBuilder tooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
        return this;
    }

    public SBLabelBuilder accessibleName(String accessibleName) {
        this.accessibleName = accessibleName;
        return this;
    }

    public SBLabelBuilder focusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public SBLabelBuilder icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public SBLabelBuilder shouldTruncate(boolean shouldTruncate) {
        this.shouldTruncate = shouldTruncate;
        return this;
    }

    public SBLabel build() {
        // Blank or null text becomes "", and the tooltip and accessible name default to that text
        // when they are blank.
        String safeText = StringUtils.defaultIfBlank(text, "");
        String safeTooltipText = StringUtils.defaultIfBlank(tooltipText, safeText);
        String safeAccessibleName = StringUtils.defaultIfBlank(accessibleName, safeText);

        if (shouldTruncate) {
            // Gets the raw tooltip rather than the text default, so that a blank tooltip lets the
            // ellipsis label show the full text only when it is cut.
            return new SBEllipsisLabel(safeText, labelStyle, labelSize, fontWeight, foregroundColor, tooltipText, safeAccessibleName, focusable, icon, enabled);
        } else {
            return new SBLabel(safeText, labelStyle,labelSize, fontWeight, foregroundColor, safeTooltipText, safeAccessibleName, focusable, icon, enabled);
        }
    }
}
