package com.eviware.soapui.ui.desktop;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The desktop used while no main window exists: it shows no panels.
 */
public class NullDesktop implements SoapUIDesktop
{
	private final JPanel component = new JPanel();

	public DesktopPanel showDesktopPanel( DesktopPanel desktopPanel )
	{
		return desktopPanel;
	}

	public boolean closeDesktopPanel( DesktopPanel desktopPanel )
	{
		return desktopPanel.onClose( false );
	}

	public DesktopPanel[] getDesktopPanels()
	{
		return new DesktopPanel[0];
	}

	public JComponent getDesktopComponent()
	{
		return component;
	}
}
