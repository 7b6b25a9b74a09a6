/*
 * Builds one centred row of components on a single panel, with no gaps between them: each with
 * call appends to it in call order, and build hands back that same panel, so calls made after
 * build still change what it shows.
 */
package com.welvitro.soapui.ui.components.emptystatepanel.advicepanel;

import com.eviware.soapui.support.SBPanel;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a line of advice from texts and icons that perform an action when clicked.
 */
public class AdvicePanelBuilder {

    private final JPanel panel = new SBPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

    public AdvicePanelBuilder withLabel(String text) {
        panel.add(SBLabelFactory.createNoUppercaseBodyTextNeutral1Label(text).build());
        return this;
    }

    /**
     * An icon that shows hoveredIcon under the pointer and performs the action, while enabled, when
     * clicked.
     */
    public AdvicePanelBuilder withActionLabel(Action action, Icon icon, Icon hoveredIcon) {
        JLabel label = new JLabel(icon);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // A null short description leaves the label without a tool tip.
        label.setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                // A null hoveredIcon leaves the label without an icon while the pointer is over
                // it.
                label.setIcon(hoveredIcon);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                label.setIcon(icon);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The enabled state is read at each click, so the action can be enabled or
                // disabled after the label is built; the event's source is the label and its
                // command is null.
                if (action.isEnabled()) {
                    action.actionPerformed(new ActionEvent(label, ActionEvent.ACTION_PERFORMED, null));
                }
            }
        });
        panel.add(label);
        return this;
    }

    public JPanel build() {
        return panel;
    }
}
