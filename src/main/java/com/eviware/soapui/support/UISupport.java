package com.eviware.soapui.support;

import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.components.JXToolBar;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.support.svg.SVGIconState;
import com.eviware.soapui.ui.Navigator;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.eviware.soapui.ui.desktop.DesktopPanelRegistry;
import com.eviware.x.dialogs.XDialogs;
import com.welvitro.ready.ui.components.designkit.link.SBLink;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.eviware.x.impl.swing.ThemedSwingDialogs;
import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Entry to the program's dialogs. The Swing dialogs serve until another implementation is set.
 */
public class UISupport
{
	private static XDialogs dialogs = new ThemedSwingDialogs( null );

	public static void setDialogs( XDialogs xDialogs )
	{
		dialogs = xDialogs;
	}

	public static void showErrorMessage( String message )
	{
		dialogs.showErrorMessage( message );
	}

	public static void showErrorMessage( Throwable e )
	{
		dialogs.showErrorMessage( e.getMessage() != null ? e.getMessage() : e.toString() );
	}

	public static boolean confirm( String question, String title )
	{
		return dialogs.confirm( question, title );
	}

	public static String prompt( String question, String title, String value )
	{
		return dialogs.prompt( question, title, value );
	}

	/**
	 * The icon in the resource at path, or null when there is none. An SVG icon is drawn in the
	 * theme's colours where SVGCollectionManager has entries for it.
	 */
	public static ImageIcon createImageIcon( String path )
	{
		URL url = UISupport.class.getResource( path );
		if( url == null )
			return null;
		if( !path.endsWith( ".svg" ) )
			return new ImageIcon( url );
		ImageIcon icon = SVGCollectionManager.getOrCreateImage( path, SVGIconState.DEFAULT );
		return icon != null ? icon : new FlatSVGIcon( url );
	}

	public static DesktopPanel showDesktopPanel( DesktopPanel desktopPanel )
	{
		return ApplicationEnvironment.getDesktop().showDesktopPanel( desktopPanel );
	}

	/**
	 * Shows the desktop panel of the item, reusing the one that is shown already; returns null
	 * when the item has none.
	 */
	public static DesktopPanel showDesktopPanel( ModelItem modelItem )
	{
		for( DesktopPanel desktopPanel : ApplicationEnvironment.getDesktop().getDesktopPanels() )
		{
			if( desktopPanel.getModelItem() == modelItem )
				return showDesktopPanel( desktopPanel );
		}
		DesktopPanel desktopPanel = DesktopPanelRegistry.buildDesktopPanel( modelItem );
		return desktopPanel == null ? null : showDesktopPanel( desktopPanel );
	}

	/**
	 * Selects the item in the main window's navigator, when there is one.
	 */
	public static void select( ModelItem modelItem )
	{
		Navigator navigator = ApplicationEnvironment.getNavigator();
		if( navigator != null )
			navigator.selectModelItem( modelItem );
	}

	/**
	 * A link that opens the URL in the browser.
	 */
	public static SBLink createExternalSBLink( String url, String text )
	{
		return new SBLink( text, url );
	}

	public static void showInvalidDefinitionExceptionMessage( InvalidDefinitionException e )
	{
		dialogs.showErrorMessage( "The definition is not valid:\n" + e.getMessage() );
	}

	/**
	 * Whether icons show their states in the colours for colour-blind users (a setting).
	 */
	public static boolean isColorBlindMode()
	{
		return ApplicationEnvironment.getSettings().getBoolean( UISettings.COLOR_BLIND_MODE, false );
	}

	/**
	 * Whether the event being handled now is a key event.
	 */
	public static boolean isKeyboardKeyPressed()
	{
		return EventQueue.getCurrentEvent() instanceof KeyEvent;
	}

	/**
	 * A toolbar that stays in its place.
	 */
	public static JXToolBar createToolbar()
	{
		JXToolBar toolbar = new JXToolBar();
		toolbar.setFloatable( false );
		toolbar.setRollover( true );
		return toolbar;
	}

	/**
	 * A button of a toolbar that shows the action's icon and takes no focus.
	 */
	public static JButton createToolbarButton( Action action )
	{
		JButton button = new JButton( action );
		button.setFocusable( false );
		return button;
	}
}
