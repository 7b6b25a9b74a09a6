/*
 * Parses the -w and -x options and passes them to the application environment, registers the
 * look-and-feel defaults and icons, and creates the default core and then the workspace. When the
 * workspace can't be made, or comes back null, start returns null and main exits with status 1.
 * Otherwise the autosave timer starts and the main window is built and shown on the event thread.
 * Closing the window saves the workspace and the settings, then exits with status 0.
 */
package com.eviware.soapui;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.actions.NewProjectAction;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;
import com.eviware.soapui.ui.Navigator;
import com.eviware.soapui.ui.NavigatorTree;
import com.eviware.soapui.ui.desktop.TabbedDesktop;
import com.eviware.x.impl.swing.ThemedSwingDialogs;
import com.welvitro.looknfeel.ReadyApiFlatlafConfig;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The program's start: reads the command line, opens the workspace and shows the main window
 * with the navigator on the left and the desktop on the right.
 */
public class SoapUI
{
	private static final Logger log = LoggerFactory.getLogger( SoapUI.class );

	public static void main( String[] args ) throws Exception
	{
		if( start( args ) == null )
			System.exit( 1 );
	}

	/**
	 * Opens the workspace and the main window; returns the workspace, or null when none was
	 * opened.
	 */
	public static Workspace start( String[] args ) throws Exception
	{
		// An option not declared in buildOptions makes the parser throw, and that exception leaves
		// both start and main.
		CommandLine commandLine = new DefaultParser().parse( buildOptions(), args );
		ApplicationEnvironment.processCommandLineArgs( commandLine );

		// Look-and-feel defaults and icons are registered before any window exists, and the core
		// is set up before the workspace is created.
		ReadyApiFlatlafConfig.flatLafRegisterDefaults();
		SVGCollectionManager.initIcons();
		ApplicationEnvironment.initDefaultCore();
		Workspace workspace;
		try
		{
			workspace = ApplicationEnvironment.createWorkspace();
		}
		catch( SoapUIException e )
		{
			log.error( "Failed to open the workspace", e );
			UISupport.showErrorMessage( e );
			return null;
		}
		if( workspace == null )
			return null;

		ApplicationEnvironment.initAutoSaveTimer();
		// invokeAndWait makes start return only after the window is shown.
		SwingUtilities.invokeAndWait( () -> createMainWindow( workspace ).setVisible( true ) );
		return workspace;
	}

	private static Options buildOptions()
	{
		Options options = new Options();
		options.addOption( Option.builder( "w" ).hasArg().argName( "workspace file" ).desc( "The workspace to open" ).build() );
		// Takes one argument per use; given several times, each -x adds one project:password
		// value.
		options.addOption( Option.builder( "x" ).hasArg().argName( "project:password" )
				.desc( "The password of a project; may be repeated" ).build() );
		return options;
	}

	private static JFrame createMainWindow( Workspace workspace )
	{
		JFrame frame = new JFrame( "API Workbench - " + workspace.getName() );
		UISupport.setDialogs( new ThemedSwingDialogs( frame ) );

		TabbedDesktop desktop = new TabbedDesktop();
		ApplicationEnvironment.setDesktop( desktop );
		// The tree's filter lets every model item through.
		Navigator navigator = new Navigator( workspace, new NavigatorTree( workspace, modelItem -> true, true, true ) );
		ApplicationEnvironment.setNavigator( navigator );

		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu( "File" );
		NewProjectAction newProjectAction = new NewProjectAction();
		JMenuItem newProjectItem = new JMenuItem( newProjectAction.getName() );
		// The cast needs the workspace to be a WorkspaceImpl; any other kind fails with
		// ClassCastException on the first click, not at startup.
		newProjectItem.addActionListener( e -> newProjectAction.perform( ( WorkspaceImpl )workspace, null ) );
		fileMenu.add( newProjectItem );
		menuBar.add( fileMenu );
		frame.setJMenuBar( menuBar );

		JSplitPane splitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, navigator, desktop.getDesktopComponent() );
		splitPane.setDividerLocation( 280 );
		frame.getContentPane().add( splitPane, BorderLayout.CENTER );
		frame.setSize( new Dimension( 1200, 800 ) );
		// Closing does nothing by itself, so the only way out is the listener below, which saves
		// before it exits.
		frame.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
		frame.addWindowListener( new WindowAdapter()
		{
			@Override
			public void windowClosing( WindowEvent e )
			{
				saveAll( workspace );
				frame.dispose();
				System.exit( 0 );
			}
		} );
		return frame;
	}

	/**
	 * Saves the workspace, its projects and the settings.
	 */
	static void saveAll( Workspace workspace )
	{
		( ( WorkspaceImpl )workspace ).save( false, false );
		// A settings failure is only logged, so closing the window still reaches dispose and exit.
		try
		{
			ApplicationEnvironment.saveSettings();
		}
		catch( Exception e )
		{
			log.error( "Failed to save settings", e );
		}
	}
}
