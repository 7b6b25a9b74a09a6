/*
 * Draws a small rounded tag: a transparent panel that paints its own rounded fill and optional
 * outline around one centred, non-uppercased label. The padding, corner diameter, height and
 * maximum width are read once from UIManager when the class loads. Long text is cut to 13
 * characters, while the accessible name keeps the full text. All the size methods pin the height
 * to the configured tag height.
 */
package com.welvitro.ready.ui.components.designkit.tags;

import com.eviware.soapui.support.SBPanel;
import com.welvitro.ready.ui.components.designkit.labels.SBLabel;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class SBTag extends SBPanel {

    /**
     * The longest label shown in full; longer text keeps 10 characters plus "..." so the result is
     * exactly this length.
     */
    private static final int TAG_LIST_MAX_CHARACTERS = 13;
    private static final int BORDER_DIAMETER = UIManager.getInt("Tag.borderDiameter");
    private static final int HORIZONTAL_PADDING = UIManager.getInt("Tag.horizontalPadding");
    private static final int VERTICAL_PADDING = UIManager.getInt("Tag.verticalPadding");
    private static final int TAG_HEIGHT = UIManager.getInt("Tag.height");
    private static final int TAG_MAXIMUM_WIDTH = UIManager.getInt("Tag.maximumWidth");

    private final Color borderColor;

    SBTag(String labelText, Color backgroundColor, Color foregroundColor, Color borderColor) {
        this.borderColor = borderColor;

        // The builder turns blank text into "", so a tag built without text ends here with an
        // exception.
        if (StringUtils.isBlank(labelText)) {
            throw new IllegalArgumentException("Tag label text cannot be null or empty");
        }

        // Not opaque, so the rectangular corners outside the rounded shape stay unpainted.
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(BorderFactory.createEmptyBorder(VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING));
        setBackground(backgroundColor);

        SBLabel label = SBLabelFactory.createDefaultLabelNoUppercase(labelText).build();
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        label.setForeground(foregroundColor);
        adjustLabelTextLength(label);
        // Runs after adjustLabelTextLength, because SBLabel.setText changes the accessible name to
        // the shortened text. For example, "Authentication" is shown as "Authentica..." but
        // announced in full.
        label.getAccessibleContext().setAccessibleName(labelText);
        add(label);
        applySize();
    }

    private void adjustLabelTextLength(SBLabel label) {
        if (label.getText().length() > TAG_LIST_MAX_CHARACTERS) {
            label.setText(label.getText().substring(0, 10) + "...");
        }
    }

    private void applySize() {
        setMinimumSize(new Dimension(0, TAG_HEIGHT));
        setMaximumSize(new Dimension(TAG_MAXIMUM_WIDTH, TAG_HEIGHT));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dimension = super.getPreferredSize();
        return new Dimension(dimension.width, TAG_HEIGHT);
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension dimension = super.getMinimumSize();
        return new Dimension(dimension.width, TAG_HEIGHT);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(TAG_MAXIMUM_WIDTH, TAG_HEIGHT);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        // Works on a copy so the antialiasing hint and colour changes do not reach the caller's
        // Graphics, and the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setColor(getBackground());
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), BORDER_DIAMETER, BORDER_DIAMETER);

        if (borderColor != null) {
            g2.setColor(borderColor);
            // Width and height minus one keep the outline stroke inside the component's bounds.
            g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, BORDER_DIAMETER, BORDER_DIAMETER);
        }

        g2.dispose();
    }
}
