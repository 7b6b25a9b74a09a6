/*
 * Keeps the list of shown panels parallel to the tabs, so the panel at each list index is the tab
 * at that index. Both are appended and removed together. A tab's close button goes through
 * closeDesktopPanel, so onClose can keep the panel open.
 */
package com.eviware.soapui.ui.desktop;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The main window's desktop: each desktop panel is a tab.
 */
public class TabbedDesktop implements SoapUIDesktop
{
	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final List<DesktopPanel> desktopPanels = new ArrayList<>();

	public TabbedDesktop()
	{
		tabbedPane.putClientProperty( "JTabbedPane.tabClosable", true );
		tabbedPane.putClientProperty( "JTabbedPane.tabCloseCallback",
				( BiConsumer<JTabbedPane, Integer> )( pane, index ) -> closeDesktopPanel( desktopPanels.get( index ) ) );
	}

	public DesktopPanel showDesktopPanel( DesktopPanel desktopPanel )
	{
		if( !desktopPanels.contains( desktopPanel ) )
		{
			desktopPanels.add( desktopPanel );
			// A panel without a model item gets a tab with no icon.
			tabbedPane.addTab( desktopPanel.getTitle(), desktopPanel.getModelItem() == null ? null
					: desktopPanel.getModelItem().getIcon(), desktopPanel.getComponent() );
		}
		tabbedPane.setSelectedComponent( desktopPanel.getComponent() );
		return desktopPanel;
	}

	public boolean closeDesktopPanel( DesktopPanel desktopPanel )
	{
		// A panel that is not on the desktop returns false without its onClose being called.
		// Removing the same index from the list and the tabs keeps the two aligned.
		int index = desktopPanels.indexOf( desktopPanel );
		if( index < 0 || !desktopPanel.onClose( true ) )
			return false;

		desktopPanels.remove( index );
		tabbedPane.removeTabAt( index );
		return true;
	}

	public DesktopPanel[] getDesktopPanels()
	{
		return desktopPanels.toArray( new DesktopPanel[0] );
	}

	public JComponent getDesktopComponent()
	{
		return tabbedPane;
	}
}
