package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;

import javax.swing.JComponent;

/**
 * A panel shown on the desktop for a model item.
 */
public interface DesktopPanel
{
	String getTitle();

	ModelItem getModelItem();

	JComponent getComponent();

	/**
	 * Called before the panel is closed; returns false to keep it open when canCancel is true.
	 */
	boolean onClose( boolean canCancel );

	/**
	 * Whether the panel shows the given item or something inside it.
	 */
	boolean dependsOn( ModelItem modelItem );
}
