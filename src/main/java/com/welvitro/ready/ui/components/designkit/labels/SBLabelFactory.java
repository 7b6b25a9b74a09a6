/*
 * Offers preset label builders that combine text with a style, size, weight or foreground colour.
 * Each returns an unbuilt SBLabelBuilder, so callers can add options before calling build. The
 * weight-only presets leave size and style unset, so SBLabel falls back to MEDIUM for the size.
 */
package com.welvitro.ready.ui.components.designkit.labels;

import java.util.Locale;

import javax.swing.Icon;

import org.apache.commons.lang3.StringUtils;

public class SBLabelFactory {

    public static SBLabelBuilder createDefaultLabel(String text) {
        // Uppercases with the default locale; null text stays null and then becomes "" in build.
        return new SBLabelBuilder().text(StringUtils.upperCase(text, Locale.getDefault()))
                .labelStyle(LabelStyle.SIMPLE)
                .labelSize(LabelSize.MEDIUM);
    }

    public static SBLabelBuilder createEmptyTextLabel() {
        return new SBLabelBuilder().text("")
                .labelStyle(LabelStyle.SIMPLE)
                .labelSize(LabelSize.MEDIUM);
    }

    public static SBLabelBuilder createDefaultLabelNoUppercase(String text) {
        return new SBLabelBuilder().text(text)
                .labelStyle(LabelStyle.SIMPLE)
                .labelSize(LabelSize.MEDIUM);
    }

    /**
     * Icon-only label; the empty text also makes its tooltip and accessible name default to "".
     */
    public static SBLabelBuilder createLabelWithIcon(Icon icon) {
        return new SBLabelBuilder().icon(icon)
                .text("")
                .labelStyle(LabelStyle.SIMPLE)
                .labelSize(LabelSize.MEDIUM);
    }

    public static SBLabelBuilder createBoldLabel(String labelText) {
        return new SBLabelBuilder().text(labelText).fontWeight(LabelFontWeight.BOLD);
    }

    public static SBLabelBuilder createSemiboldLabel(String labelText) {
        return new SBLabelBuilder().text(labelText).fontWeight(LabelFontWeight.SEMIBOLD);
    }

    public static SBLabelBuilder createExtraBoldLabel(String labelText) {
        return new SBLabelBuilder().text(labelText).fontWeight(LabelFontWeight.EXTRA_BOLD);
    }

    public static SBLabelBuilder createBodyTextNeutral1Label(String labelText) {
        // Shares the uppercasing of createDefaultLabel, unlike the NoUppercase variant below.
        return createDefaultLabel(labelText).foregroundColor(LabelForegroundColor.BODY_TEXT_NEUTRAL_1);
    }

    public static SBLabelBuilder createNoUppercaseBodyTextNeutral1Label(String labelText) {
        return createDefaultLabelNoUppercase(labelText).foregroundColor(LabelForegroundColor.BODY_TEXT_NEUTRAL_1);
    }

    public static SBLabelBuilder createSemiboldBodyTextNeutral1Label(String labelText) {
        return new SBLabelBuilder()
                .text(labelText)
                .fontWeight(LabelFontWeight.SEMIBOLD)
                .foregroundColor(LabelForegroundColor.BODY_TEXT_NEUTRAL_1);
    }

    public static SBLabelBuilder createSemiboldH5BodyTextNeutral1Label(String labelText) {
        // Same semibold neutral colour as above, with the H5 size added on top.
        return createSemiboldBodyTextNeutral1Label(labelText)
                .labelSize(LabelSize.H5);
    }

    public static SBLabelBuilder createBodyTextNeutral2Label(String labelText) {
        // Sets no size or style, so MEDIUM applies at construction.
        return new SBLabelBuilder()
                .text(labelText)
                .foregroundColor(LabelForegroundColor.BODY_TEXT_NEUTRAL_2);
    }
}
