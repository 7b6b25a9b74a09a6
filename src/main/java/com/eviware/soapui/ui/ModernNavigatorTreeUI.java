package com.eviware.soapui.ui;

import com.formdev.flatlaf.ui.FlatTreeUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The tree UI of the look and feel. It lays out and paints rows as FlatLaf does and makes the row
 * indent public for the navigator's renderer.
 */
public class ModernNavigatorTreeUI extends FlatTreeUI implements NavigatorTreeUI {

    public static ComponentUI createUI(JComponent c) {
        return new ModernNavigatorTreeUI();
    }

    /**
     * The same indent that the layout uses, so it also counts a hidden root and the root handles.
     */
    @Override
    public int getRowX(int row, int depth) {
        return super.getRowX(row, depth);
    }
}
