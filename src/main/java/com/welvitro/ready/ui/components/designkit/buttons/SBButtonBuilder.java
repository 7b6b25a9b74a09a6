package com.welvitro.ready.ui.components.designkit.buttons;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Builds the design kit's buttons. A secondary button never becomes the default button of its
 * dialog, so Enter does not press it.
 */
public class SBButtonBuilder {

    private Action action;

    private SBButtonBuilder() {
    }

    public static SBButtonBuilder createSecondaryButton() {
        return new SBButtonBuilder();
    }

    public SBButtonBuilder setAction(Action action) {
        this.action = action;
        return this;
    }

    public JButton build() {
        JButton button = new JButton(action);
        button.setDefaultCapable(false);
        return button;
    }
}
