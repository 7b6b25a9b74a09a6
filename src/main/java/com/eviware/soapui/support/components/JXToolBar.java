package com.eviware.soapui.support.components;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JToolBar;

/**
 * A toolbar whose components keep their preferred size; glue pushes the ones after it to the end.
 */
public class JXToolBar extends JToolBar {

    public void addFixed(Component component) {
        component.setMaximumSize(component.getPreferredSize());
        add(component);
    }

    public void addGlue() {
        add(Box.createHorizontalGlue());
    }
}
