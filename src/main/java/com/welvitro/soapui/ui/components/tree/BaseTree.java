package com.welvitro.soapui.ui.components.tree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreeModel;

/**
 * A tree that paints its own row backgrounds: it is not opaque, so what it paints under the
 * cells before the look and feel paints them stays visible, and the look and feel paints no
 * selection of its own over them. Its cells give tool tips.
 */
public class BaseTree extends JTree {

    public BaseTree(TreeModel model) {
        super(model);
        setOpaque(false);
        putClientProperty("JTree.paintSelection", false);
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * The row of the selection's lead path, or -1 when nothing is selected.
     */
    public int getSelectedRowIndex() {
        return getLeadSelectionRow();
    }

    /**
     * Fills the row across the tree's whole width; nothing happens for a row that is not shown or
     * without a colour.
     */
    protected void fillRowBackground(Graphics graphics, int row, Color color) {
        Rectangle rowBounds = getRowBounds(row);
        if (rowBounds == null || color == null) {
            return;
        }
        graphics.setColor(color);
        graphics.fillRect(0, rowBounds.y, getWidth(), rowBounds.height);
    }
}
