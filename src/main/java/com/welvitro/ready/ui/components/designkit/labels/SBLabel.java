/*
 * Builds a JLabel whose font, weight, foreground colour, icon-text gap and height come from a size
 * configuration, and whose accessible name follows its text. The main constructor sets the
 * accessible name, tooltip, focus, icon and enabled state before applying the styling. The shorter
 * constructors all delegate to it with a simple, plain, default-coloured, enabled, non-focusable
 * setup.
 */
package com.welvitro.ready.ui.components.designkit.labels;

import java.awt.Color;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.swing.Icon;
import javax.swing.JLabel;

import org.apache.commons.lang3.ObjectUtils;

public class SBLabel extends JLabel {
    public SBLabel(
            String text,
            @Nonnull LabelStyle labelStyle,
            @Nonnull LabelSize labelSize,
            @Nonnull LabelFontWeight labelFontWeight,
            @Nonnull LabelForegroundColor labelForegroundColor,
            String toolTipText,
            String accessibleName,
            boolean focusable,
            Icon icon,
            boolean enabled
    ) {
        super(text);
        // Must run after super(text), because the inherited constructor's setText call has already
        // set the accessible name to the text.
        getAccessibleContext().setAccessibleName(accessibleName);
        setToolTipText(toolTipText);
        setFocusable(focusable);

        if (ObjectUtils.isEmpty(labelSize)) {
            // A null size also lands here, so a null size falls back to MEDIUM.
            labelSize = LabelSize.MEDIUM;
        }

        if (Objects.nonNull(icon)) {
            setIcon(icon);
        }

        // Set before styling, because initializeStyling picks the disabled foreground from
        // isEnabled().
        setEnabled(enabled);
        initializeStyling(labelStyle, labelSize, labelFontWeight, labelForegroundColor);
    }

    public SBLabel() {
        this("", LabelSize.MEDIUM);
    }

    public SBLabel(LabelSize labelSize) {
        this("", labelSize);
    }

    public SBLabel(String text) {
        this(text, LabelSize.MEDIUM);
    }

    public SBLabel(String text, LabelSize labelSize) {
        this(text, LabelStyle.SIMPLE, labelSize, LabelFontWeight.PLAIN, LabelForegroundColor.DEFAULT, null, null, false, null, true);
    }

    private void initializeStyling(LabelStyle labelStyle, LabelSize labelSize, LabelFontWeight labelFontWeight, LabelForegroundColor labelForegroundColor) {
        LabelSize.SizeConfig sizeStyleConfig = labelSize.getSizeStyleConfig();
        setFont(sizeStyleConfig.font());
        // With no colour choice, the size configuration's default foreground is used. A disabled
        // label always uses the configuration's disabled colour, and that colour is fixed at
        // construction.
        Color color = labelForegroundColor != null ? labelForegroundColor.getColor() : sizeStyleConfig.defaultForeground();
        setForeground(isEnabled() ? color : sizeStyleConfig.disabledForeground());
        setIconTextGap(sizeStyleConfig.iconTextGap());
        setSize(getWidth(), sizeStyleConfig.height());
        if (labelFontWeight != null) {
            // Copies the current attributes so that only the weight changes on the size's font.
            Map<TextAttribute, Object> attributes = new HashMap<>(getFont().getAttributes());
            attributes.put(TextAttribute.WEIGHT, labelFontWeight.getFontStyle());
            setFont(getFont().deriveFont(attributes));
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Any later text change replaces the accessible name given at construction.
        super.getAccessibleContext().setAccessibleName(text);
    }
}
