package com.eviware.soapui.ui;

import com.eviware.soapui.model.tree.SoapUITreeNode;

/**
 * A navigator filter that also gives the tool tips of the nodes it shows.
 */
public interface NavigatorToolTipProvider
{
	/**
	 * The node's tool tip, or null for none.
	 */
	String getToolTipText( SoapUITreeNode node );
}
