package com.eviware.soapui.ui.desktop;

import com.eviware.soapui.model.ModelItem;

import javax.swing.JComponent;

/**
 * The area of the main window that shows desktop panels.
 */
public interface SoapUIDesktop
{
	/**
	 * Shows the panel, or selects it when it is shown already.
	 */
	DesktopPanel showDesktopPanel( DesktopPanel desktopPanel );

	/**
	 * Closes the panel unless its onClose refuses; returns whether it was closed.
	 */
	boolean closeDesktopPanel( DesktopPanel desktopPanel );

	DesktopPanel[] getDesktopPanels();

	/**
	 * Closes the panels that show the item or something inside it, as when the item is removed.
	 */
	default void closeDependantPanels( ModelItem modelItem )
	{
		for( DesktopPanel desktopPanel : getDesktopPanels() )
		{
			if( desktopPanel.dependsOn( modelItem ) )
				closeDesktopPanel( desktopPanel );
		}
	}

	JComponent getDesktopComponent();
}
