/*
 * Shows a label whose text is shortened in the middle with an ellipsis so that it fits the label's
 * current width, while the full string is kept for tooltips and sizing. setText records the full
 * string, and every getText call recomputes the shortened form from the width, insets and icon, so
 * painting always sees the current fit. The size overrides let the label shrink to a small minimum
 * and still ask for enough width to show the whole string. The tooltip falls back to the full text
 * only when the visible text has been cut and no non-blank tooltip was set.
 */
package com.welvitro.ready.ui.components.designkit.labels;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicHTML;

import org.apache.commons.lang3.StringUtils;

public class SBEllipsisLabel extends SBLabel {

    public static final char ELLIPSIS = '\u2026';

    /**
     * Pixels of text room kept in the default minimum width, on top of insets and icon.
     */
    private static final int MIN_TEXT_WIDTH = 24;

    /**
     * Full unshortened text; it has no initializer, so the value stored by the superclass
     * constructor's setText call is not reset afterwards.
     */
    private String fullText;
    /**
     * Tooltip given by the caller, which wins over the automatic full-text tooltip when it is not
     * blank.
     */
    private String customToolTipText;

    public SBEllipsisLabel(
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
        super(text, labelStyle, labelSize, labelFontWeight, labelForegroundColor, toolTipText, accessibleName, focusable, icon, enabled);
    }

    public String getFullText() {
        return fullText;
    }

    @Override
    public void setText(String text) {
        this.fullText = text;
        super.setText(text);
    }

    @Override
    public String getText() {
        // Before layout the width is zero or less, so middleEllipsis returns the full text
        // unchanged.
        return middleEllipsis(fullText, getWidth() - nonTextWidth(), textMetrics());
    }

    @Override
    public void setToolTipText(String toolTipText) {
        this.customToolTipText = toolTipText;
        super.setToolTipText(StringUtils.defaultString(toolTipText));
    }

    @Override
    public String getToolTipText() {
        if (StringUtils.isNotBlank(customToolTipText)) {
            return customToolTipText;
        }
        // A null result means the text fits and no tooltip is shown.
        return Objects.equals(getText(), fullText) ? null : fullText;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension minSize = super.getMinimumSize();
        if (isMinimumSizeSet()) {
            return minSize;
        }

        // Lets a layout squeeze the label down to the insets, icon and 24 pixels of text, unless
        // the minimum size was set explicitly.
        return new Dimension(Math.min(minSize.width, nonTextWidth() + MIN_TEXT_WIDTH), minSize.height);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension prefSize = super.getPreferredSize();
        FontMetrics metrics = textMetrics();
        if (!isPreferredSizeSet() && fullText != null && metrics != null && !BasicHTML.isHTMLString(fullText)) {
            // Uses fullText because the inherited preferred size is measured from getText(), which
            // is already shortened to the current width. HTML is never shortened, so its inherited
            // size stands.
            int preferredWidth = nonTextWidth() + metrics.stringWidth(fullText);
            return new Dimension(Math.max(prefSize.width, preferredWidth), prefSize.height);
        }
        return prefSize;
    }

    /**
     * Horizontal space not available to text: left and right insets plus, with an icon, its width
     * and the icon-text gap.
     */
    private int nonTextWidth() {
        Insets insets = getInsets();
        int width = insets.left + insets.right;
        Icon icon = getIcon();
        if (icon != null) {
            width += icon.getIconWidth() + getIconTextGap();
        }
        return width;
    }

    private FontMetrics textMetrics() {
        Font font = getFont();
        return font == null ? null : getFontMetrics(font);
    }

    /**
     * Returns the text as is when it is empty, HTML, already fits, or cannot be measured;
     * otherwise it returns the widest head-ellipsis-tail form that fits. If not even one kept
     * character fits, the result is the lone ellipsis.
     */
    public static String middleEllipsis(String text, int availableWidth, FontMetrics metrics) {
        if (StringUtils.isEmpty(text)
                || metrics == null
                || availableWidth <= 0
                || BasicHTML.isHTMLString(text)
                || metrics.stringWidth(text) <= availableWidth) {
            return text;
        }

        // binary search for the largest number of kept characters that still fits
        String widestThatFits = String.valueOf(ELLIPSIS);
        // Searches kept counts from 1 to length minus 1, and the lone ellipsis stands for zero
        // kept. For "abcdefgh" the search first tries 4 ("ab…gh"), then moves up or down depending
        // on whether that candidate fits.
        int fewestKept = 1;
        int mostKept = text.length() - 1;
        while (fewestKept <= mostKept) {
            int kept = (fewestKept + mostKept) >>> 1;
            String candidate = abbreviate(text, kept);
            if (metrics.stringWidth(candidate) <= availableWidth) {
                widestThatFits = candidate;
                fewestKept = kept + 1;
            } else {
                mostKept = kept - 1;
            }
        }
        return widestThatFits;
    }

    /**
     * Keeps the first half, rounded up, and the last half of the kept characters. For example,
     * kept 5 on "abcdefgh" gives head 3 and tail 2, which is "abc…gh".
     */
    private static String abbreviate(String text, int kept) {
        int head = (kept + 1) / 2;
        int tail = kept - head;
        // avoid splitting surrogate pairs
        if (Character.isHighSurrogate(text.charAt(head - 1))) {
            // Dropping the high surrogate keeps a pair whole at the cost of one fewer shown
            // character.
            head--;
        }
        if (tail > 0 && Character.isLowSurrogate(text.charAt(text.length() - tail))) {
            tail--;
        }
        return text.substring(0, head) + ELLIPSIS + text.substring(text.length() - tail);
    }
}
