package com.eviware.soapui.support.action;

import com.eviware.soapui.ui.NavigatorTree;

/**
 * A navigator node that acts when one of the hover buttons on its row is used.
 */
public interface NavigatorActionProvider {

    /**
     * Performs the action of the hover button with the given index (the tree paints one, index
     * 0) at the screen point x, y; returns false when there was nothing to do.
     */
    boolean performHoverAction(NavigatorTree tree, int buttonIndex, int x, int y);
}
