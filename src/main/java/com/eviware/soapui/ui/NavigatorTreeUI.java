package com.eviware.soapui.ui;

/**
 * A tree UI that tells where the content of a row starts, so that a renderer can fit its label
 * into the space left on the row.
 */
public interface NavigatorTreeUI {

    /**
     * The x, from the tree's left inset, where the content of the row at the given level starts;
     * the root is level 0.
     */
    int getRowX(int row, int nodeLevel);
}
