package com.eviware.soapui.support.components;

import javax.swing.JComponent;

/**
 * A component that a form places as one part of a row.
 */
public class PropertyComponent {

    private final JComponent component;

    public PropertyComponent(JComponent component) {
        this.component = component;
    }

    public JComponent getComponent() {
        return component;
    }
}
