package com.welvitro.ready.ui.style;

import com.formdev.flatlaf.ui.FlatLineBorder;
import com.formdev.flatlaf.ui.FlatToolTipUI;
import com.formdev.flatlaf.ui.FlatUIUtils;
import com.formdev.flatlaf.util.UIScale;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * Tool tip with rounded corners: the background is filled as a rounded rectangle and the theme's
 * outline, if it has one, is drawn with the same arc.
 */
public class RoundedToolTipUI extends FlatToolTipUI {

    private static final int ARC = 8;

    public static ComponentUI createUI(JComponent c) {
        return new RoundedToolTipUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Not opaque, so the corners outside the rounded fill stay transparent. update paints the
        // background itself.
        LookAndFeel.installProperty(c, "opaque", false);
        // The theme's square outline gets the arc of the fill. FlatLineBorder is a UIResource, so
        // uninstalling the UI still removes it, as Swing does with every theme border.
        if (c.getBorder() instanceof FlatLineBorder border) {
            c.setBorder(new FlatLineBorder(border.getUnscaledBorderInsets(), border.getLineColor(),
                    border.getLineThickness(), ARC));
        }
    }

    @Override
    public void update(Graphics g, JComponent c) {
        // Works on a copy, so the antialiasing hints do not reach the text painting.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            FlatUIUtils.setRenderingHints(g2);
            float arc = UIScale.scale((float) ARC);
            g2.setColor(c.getBackground());
            g2.fill(new RoundRectangle2D.Float(0, 0, c.getWidth(), c.getHeight(), arc, arc));
        } finally {
            g2.dispose();
        }
        paint(g, c);
    }
}
