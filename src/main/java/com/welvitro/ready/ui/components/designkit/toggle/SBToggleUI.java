/*
 * Paints a switch-style toggle: a rounded track, a circular knob, a focus ring when focused, a
 * text label and an optional info icon, laid out left to right. It also sizes the component to fit
 * them. Preferred size, painting and mouse hit testing share the same geometry helpers, so a ring
 * of focus-border width plus margin is kept free around the track. The label and icon x positions
 * are derived from the track width and per-size margins. A custom listener stops presses and
 * releases over the icon from toggling the button, and opens the toggle's info URL on an icon
 * click instead.
 */
package com.welvitro.ready.ui.components.designkit.toggle;

import com.eviware.soapui.support.SoapUITools;
import com.formdev.flatlaf.FlatLaf;
import com.formdev.flatlaf.ui.FlatToggleButtonUI;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.formdev.flatlaf.util.UIScale;
import com.welvitro.ready.ui.components.designkit.labels.LabelSize;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonListener;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class SBToggleUI extends FlatToggleButtonUI {
    /**
     * Colors are read once, when the class loads, so later changes to the UIManager defaults do
     * not reach already-loaded painting; paintLabel substitutes black or gray if the label keys
     * are absent.
     */
    private static final Color DEFAULT_CIRCLE_COLOR = UIManager.getColor("SBToggle.circle.color");
    private static final Color SELECTED_COLOR = UIManager.getColor("SBToggle.selected.color");
    private static final Color DEFAULT_COLOR = UIManager.getColor("SBToggle.default.color");
    private static final Color DEFAULT_HOVERED_COLOR = UIManager.getColor("SBToggle.default.hovered.color");
    private static final Color SELECTED_HOVERED_COLOR = UIManager.getColor("SBToggle.selected.hovered.color");
    private static final Color FOCUS_BORDER_COLOR = UIManager.getColor("SBToggle.focused.outer.border.color");
    private static final Color LABEL_FOREGROUND_COLOR = UIManager.getColor("Label.foreground");
    private static final Color LABEL_DISABLED_FOREGROUND_COLOR = UIManager.getColor("Label.disabledForeground");

    private static final float DEFAULT_OPACITY = 1.0f;
    private static final float DISABLED_OPACITY = 0.5f;

    /**
     * These two values define the band kept clear around the track; getToggleOffset and
     * getFocusBorderTotalSpace combine them so sizing and painting agree.
     */
    private static final int FOCUS_BORDER_WIDTH = UIManager.getInt("SBToggle.focus.border.width");
    private static final Insets FOCUS_BORDER_MARGIN = UIManager.getInsets("SBToggle.focus.border.margin");

    public static final int LABEL_TO_ICON_GAP = 4;

    /**
     * Keyed by toggle size; getLabelFont falls back to LabelSize.MEDIUM for a size missing here,
     * and getComponentMargin falls back to a margin of 8.
     */
    private static final Map<ToggleSize, LabelSize> TOGGLE_SIZE_TO_LABEL_SIZE_MAP = Map.of(
        ToggleSize.EXTRA_SMALL, LabelSize.MEDIUM,
        ToggleSize.SMALL, LabelSize.H6,
        ToggleSize.MEDIUM, LabelSize.H5
    );

    private static final Map<ToggleSize, Integer> TOGGLE_SIZE_TO_COMPONENT_MARGIN_MAP = Map.of(
        ToggleSize.EXTRA_SMALL, 6,
        ToggleSize.SMALL, 8,
        ToggleSize.MEDIUM, 8
    );

    public SBToggleUI() {
        super(false);
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        // Installs the listener that filters icon clicks, in place of the plain button listener.
        return new SBToggleButtonListener(b);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        if (c instanceof SBToggle toggle) {
            int totalWidth = calculateTotalWidth(toggle);
            int totalHeight = calculateTotalHeight(toggle);
            return new Dimension(totalWidth, totalHeight);
        }
        return super.getPreferredSize(c);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (c instanceof SBToggle toggle) {
            // Works on a copy of the graphics so the hints, composite and stroke set below do not
            // leak to other painting; the copy is disposed in finally even if a step throws. The
            // knob must follow the background so it is drawn on top.
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                setupRenderingHints(g2);
                paintBackground(g2, toggle);
                paintCircle(g2, toggle);
                if (toggle.isFocusOwner()) paintFocusBorder(g2, toggle);
                paintLabel(g2, toggle);
                paintIcon(g2, toggle);
            } finally {
                g2.dispose();
            }
        } else {
            super.paint(g, c);
        }
    }

    /**
     * Example: track width 32 with border 2 and margin 2 gives 32 + 8 = 40; with a margin of 8 and
     * a 16-wide icon the gaps are 16; a 50-wide label then makes 40 + 16 + 50 + 16 = 122.
     */
    private int calculateTotalWidth(SBToggle toggle) {
        var toggleSize = toggle.getToggleSize();
        int extraSpace = getFocusBorderTotalSpace();
        int toggleWidth = toggleSize.getSizeStyleConfig().width() + extraSpace;

        FontMetrics fm = toggle.getFontMetrics(getLabelFont(toggle));
        var labelText = toggle.getText();

        Icon icon = toggle.getInfoIcon();
        int iconWidth = icon != null ? icon.getIconWidth() : 0;

        int componentMargin = getComponentMargin(toggle);
        int totalGaps = iconWidth > 0 ? componentMargin * 2 : componentMargin;

        return toggleWidth + totalGaps + fm.stringWidth(labelText) + iconWidth;
    }

    /**
     * The height is the largest of the track plus its focus band, the font line height and the
     * icon height, so none of them is clipped.
     */
    private int calculateTotalHeight(SBToggle toggle) {
        var toggleSize = toggle.getToggleSize();
        int extraSpace = getFocusBorderTotalSpace();
        int toggleHeight = toggleSize.getSizeStyleConfig().height() + extraSpace;

        FontMetrics fm = toggle.getFontMetrics(getLabelFont(toggle));
        int labelHeight = fm.getHeight();

        Icon icon = toggle.getInfoIcon();
        int iconHeight = icon != null ? icon.getIconHeight() : 0;

        return NumberUtils.max(toggleHeight, labelHeight, iconHeight);
    }

    private void setupRenderingHints(Graphics2D g2) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    private void paintBackground(Graphics2D g2, SBToggle toggle) {
        Color backgroundColor = getBackgroundColor(toggle);
        float opacity = getOpacity(toggle);
        g2.setColor(backgroundColor);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));

        var toggleSize = toggle.getToggleSize();
        // The arc is clamped to the track height, so a very large configured arc, such as 999 on a
        // 16-high track, becomes 16 and gives fully round ends.
        int arcSize = Math.min(toggleSize.getSizeStyleConfig().arc(), toggleSize.getSizeStyleConfig().height());

        // The track starts inside the reserved band on both axes, leaving room for the focus ring
        // outside it.
        int toggleOffset = getToggleOffset();
        g2.fillRoundRect(toggleOffset, toggleOffset, toggleSize.getSizeStyleConfig().width(),
                toggleSize.getSizeStyleConfig().height(), arcSize, arcSize);
    }

    private void paintCircle(Graphics2D g2, SBToggle toggle) {
        // Resets to full opacity because paintBackground may have left the composite at 0.5, so
        // the knob is never dimmed when disabled.
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, DEFAULT_OPACITY));
        var toggleSize = toggle.getToggleSize();
        var styleConfig = toggleSize.getSizeStyleConfig();

        int toggleOffset = getToggleOffset();
        // The knob is inset 2 pixels from the track edge; when selected it sits at the right, e.g.
        // width 32 and circle 12 give x = 32 - 12 - 2 = 18.
        int circleX = toggle.isSelected() ? styleConfig.width() - styleConfig.circleWidth() - 2 : 2;

        g2.setColor(DEFAULT_CIRCLE_COLOR);
        g2.fillOval(circleX + toggleOffset, 2 + toggleOffset, styleConfig.circleWidth(), styleConfig.circleWidth());
    }

    private void paintFocusBorder(Graphics2D g2, SBToggle toggle) {
        g2.setColor(FOCUS_BORDER_COLOR);
        g2.setStroke(new BasicStroke(FOCUS_BORDER_WIDTH));

        var toggleSize = toggle.getToggleSize();
        var styleConfig = toggleSize.getSizeStyleConfig();
        // The ring's arc is clamped to the track height plus the border width and left margin, the
        // same pill-end rule as the track.
        int arcSize = Math.min(styleConfig.arc(), styleConfig.height() + FOCUS_BORDER_WIDTH + FOCUS_BORDER_MARGIN.left);

        // The ring is one border width larger than the track on each side and starts at the margin
        // origin, so it encloses the track drawn at the full offset.
        int borderWidth = styleConfig.width() + FOCUS_BORDER_WIDTH * 2;
        int borderHeight = styleConfig.height() + FOCUS_BORDER_WIDTH * 2;

        g2.drawRoundRect(FOCUS_BORDER_MARGIN.left, FOCUS_BORDER_MARGIN.top, borderWidth, borderHeight, arcSize, arcSize);
    }

    private void paintLabel(Graphics2D g2, SBToggle toggle) {
        String text = toggle.getText();
        g2.setFont(getLabelFont(toggle));

        Color textColor = toggle.isEnabled()
                ? ObjectUtils.defaultIfNull(LABEL_FOREGROUND_COLOR, Color.BLACK)
                : ObjectUtils.defaultIfNull(LABEL_DISABLED_FOREGROUND_COLOR, Color.GRAY);
        g2.setColor(textColor);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getOpacity(toggle)));

        FontMetrics fm = g2.getFontMetrics();
        // The label starts after the track and its focus band on both sides, plus the per-size
        // margin.
        int labelX = getToggleWidth(toggle) + getComponentMargin(toggle);

        // The baseline is half the component height plus the font descent; only at a system scale
        // of 1 or less is it nudged down by half the track offset. Example: height 24, descent 4,
        // offset 4 gives 12 + 4 + 2 = 18.
        int labelYOffset = UIScale.getSystemScaleFactor(g2) <= 1.0? getToggleOffset() / 2 : 0;
        int labelY = toggle.getHeight() / 2 + fm.getDescent() + labelYOffset;
        // An index of -1 draws no underline, so mnemonics are underlined only while FlatLaf is
        // showing them.
        int mnemonicIndex = FlatLaf.isShowMnemonics() ? toggle.getDisplayedMnemonicIndex() : -1;
        FlatUIUtils.drawStringUnderlineCharAt(toggle, g2, text, mnemonicIndex, labelX, labelY);
    }

    private void paintIcon(Graphics2D g2, SBToggle toggle) {
        Icon icon = toggle.getInfoIcon();
        // With no icon nothing is drawn; sizing and hit testing make the same null check.
        if (icon == null) return;

        float opacity = getOpacity(toggle);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));

        int iconX = calculateIconX(g2, toggle);
        // The icon is centered vertically within the component's current height.
        int iconY = (toggle.getHeight() - icon.getIconHeight()) / 2;

        icon.paintIcon(toggle, g2, iconX, iconY);
    }

    private float getOpacity(SBToggle toggle) {
        return toggle.isEnabled() ? DEFAULT_OPACITY : DISABLED_OPACITY;
    }

    private Color getBackgroundColor(SBToggle toggle) {
        // Hover colors apply only while enabled; a hovered disabled toggle keeps its plain
        // selected or unselected color.
        if (toggle.isHovered() && toggle.isEnabled()) {
            return toggle.isSelected() ? SELECTED_HOVERED_COLOR : DEFAULT_HOVERED_COLOR;
        }
        return toggle.isSelected() ? SELECTED_COLOR : DEFAULT_COLOR;
    }

    /**
     * Painting and hit testing both use this, so a click is tested against where the icon is
     * drawn. A blank label counts as zero width. Example: toggle width 40, margin 8, label 50 and
     * gap 4 give x = 102.
     */
    private int calculateIconX(Graphics2D g2, SBToggle toggle) {
        int toggleWidth = getToggleWidth(toggle);

        FontMetrics fm = g2.getFontMetrics(getLabelFont(toggle));
        int labelWidth = StringUtils.isNotBlank(toggle.getText()) ? fm.stringWidth(toggle.getText()) : 0;
        int toggleToLabelGap = getComponentMargin(toggle);

        return toggleWidth + toggleToLabelGap + labelWidth + LABEL_TO_ICON_GAP;
    }

    private int getToggleWidth(SBToggle toggle) {
        var toggleSize = toggle.getToggleSize();
        return toggleSize.getSizeStyleConfig().width() + getFocusBorderTotalSpace();
    }

    private int getToggleOffset() {
        return FOCUS_BORDER_WIDTH + FOCUS_BORDER_MARGIN.left;
    }

    /**
     * Doubled because the band is reserved on both sides of the track.
     */
    private int getFocusBorderTotalSpace() {
        return (FOCUS_BORDER_WIDTH + FOCUS_BORDER_MARGIN.left) * 2;
    }

    private Font getLabelFont(SBToggle toggle) {
        return TOGGLE_SIZE_TO_LABEL_SIZE_MAP
                .getOrDefault(toggle.getToggleSize(), LabelSize.MEDIUM)
                .getSizeStyleConfig()
                .font();
    }

    private int getComponentMargin(SBToggle toggle) {
        return TOGGLE_SIZE_TO_COMPONENT_MARGIN_MAP.getOrDefault(toggle.getToggleSize(), 8);
    }

    /**
     * Press and release over the icon are consumed before the base listener sees them, so the
     * button model is never armed or pressed there and the selection does not change; only the
     * click is acted on.
     */
    protected class SBToggleButtonListener extends BasicButtonListener {
        public SBToggleButtonListener(AbstractButton b) {
            super(b);
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (isIconClick(e)) {
                e.consume();
                return;
            }
            super.mousePressed(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (isIconClick(e)) {
                e.consume();
                return;
            }
            super.mouseReleased(e);
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (isIconClick(e)) {
                handleIconClick(e);
                e.consume();
                return;
            }
            super.mouseClicked(e);
        }
    }

    /**
     * The bounds are recomputed on each event from the current text, size and icon, so they follow
     * label changes.
     */
    private boolean isIconClick(MouseEvent e) {
        if (e.getSource() instanceof SBToggle toggle) {
            Icon icon = toggle.getInfoIcon();
            if (icon == null) return false;

            Rectangle iconBounds = getIconBounds(toggle);
            if (iconBounds != null && iconBounds.contains(e.getPoint())) {
                return true;
            }
        }
        return false;
    }

    private Rectangle getIconBounds(SBToggle toggle) {
        Icon icon = toggle.getInfoIcon();
        if (icon == null) return null;

        // Taken from the component so the font metrics match those used when painting; this
        // temporary graphics is disposed once the bounds are built.
        Graphics2D g2 = (Graphics2D) toggle.getGraphics();
        try {
            int iconX = calculateIconX(g2, toggle);
            int iconY = (toggle.getHeight() - icon.getIconHeight()) / 2;
            return new Rectangle(iconX, iconY, icon.getIconWidth(), icon.getIconHeight());
        } finally {
            g2.dispose();
        }
    }

    private void handleIconClick(MouseEvent e) {
        // The URL is opened only when it is not blank; otherwise the icon click is still consumed
        // but does nothing.
        if (e.getSource() instanceof SBToggle toggle && StringUtils.isNotBlank(toggle.getInfoUrl())) {
            SoapUITools.openURL(toggle.getInfoUrl());
        }
    }
}
