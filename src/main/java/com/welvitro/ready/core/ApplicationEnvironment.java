/*
 * Holds process-wide static state for the application: the SoapUI core and its settings, the open
 * workspace, desktop, navigators, test monitor, project passwords and an auto-save timer. A
 * typical start runs processCommandLineArgs to record the workspace path and project passwords.
 * The core must then exist, through setSoapUICore or getSoapUICore/initDefaultCore, before
 * createWorkspace or agentWorkspace, because both read settings through the core field directly.
 * Opening or setting a non-null workspace initializes the test monitor with it. initAutoSaveTimer
 * reads an interval in minutes from settings and schedules a task on the shared timer that saves
 * the current workspace.
 */
package com.welvitro.ready.core;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.SoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.model.propertyexpansion.PropertyExpansionUtils;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceFactory;
import com.eviware.soapui.monitor.MockEngine;
import com.eviware.soapui.monitor.TestMonitor;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.types.StringToStringMap;
import com.eviware.soapui.ui.Navigator;
import com.eviware.soapui.ui.common.ThemeUtils;
import com.eviware.soapui.ui.desktop.NullDesktop;
import com.eviware.soapui.ui.desktop.SoapUIDesktop;
import com.eviware.x.impl.swing.ThemedSwingDialogs;
import com.welvitro.ready.core.module.ModuleType;
import com.welvitro.ready.ui.AddTestStepDialogManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;

import javax.annotation.Nonnull;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationEnvironment
{
	public static final String DEFAULT_DESKTOP = "Default";

	/**
	 * Classpath resource paths of the browser error page in light and dark variants;
	 * getBrowserErrorPage picks between them.
	 */
	public static final String ERROR_PAGE_CAN_NOT_LOAD = "/web-error-pages/9A522B36-8D93-4649-88C5-4C8A225A7939-can-not-download-page.html";
	public static final String ERROR_PAGE_CAN_NOT_LOAD_DARK = "/web-error-pages/9A522B36-8D93-4649-88C5-4C8A225A7939-can-not-download-page-dark.html";

	public static final String DEFAULT_WORKSPACE_FILE = "default-soapui-workspace.xml";
	public static final String PROPERTY_CHANGE_REST_METHOD_ACTION_NAME = "restMethod";
	/**
	 * Built once at class load from the ReadyAPI home directory and left non-final, so it can be
	 * reassigned at runtime.
	 */
	public static String STARTER_PAGE_ERROR_URL = "file://" + ReadyApiPaths.absolutePath( ReadyApiPaths.relativeToReadyApiHomeDir( "starter-page.html" ) );

	public static final String SOAPUI_VERSION = "6.0.0";
	/**
	 * Settings key under which the last workspace path is stored; createWorkspace writes it when
	 * -w is given and reads it otherwise.
	 */
	public static final String CURRENT_SOAPUI_WORKSPACE = "com.eviware.soapui.SoapUI@workspace";
	public static final String BROWSER_DISABLED_SYSTEM_PROPERTY = "soapui.browser.disabled";

	private static final String LOADUI_AGENT_WORKSPACE_FILE = "agent-locadui-workspace.xml";
	private static final String CURRENT_LOADUI_WORKSPACE = "LoadUIAgent@workspace";
	private static final String RUNNING_AS_SERVICE_SYSTEM_PROPERTY = "running.as.service";
	private static final String COULD_NOT_FIND_LIBRARY_MESSAGE = "Could not find javafx-graphics.jar. Internal browser will be disabled.";

	private static final Logger log = LoggerFactory.getLogger( ApplicationEnvironment.class );
	private static final MessageSupport messages = MessageSupport.getMessages( ApplicationEnvironment.class );
	/**
	 * Keyed by navigator root node name; the first navigator registered under a name stays, and
	 * later ones with the same name are ignored.
	 */
	private static Map<String, Navigator> navigatorsByRootName = new HashMap<>();

	private static Navigator navigator;
	private static SoapUIDesktop desktop;
	private static Workspace workspace;
	private static String workspaceName;
	private static StringToStringMap projectOptions = new StringToStringMap();
	private static SoapUICore soapUICore;
	private static Timer applicationTimer = new Timer();
	private static AutoSaveTimerTask autoSaveTimerTask;
	private static TestMonitor testMonitor;
	private static AddTestStepDialogManager addTestStepDialogManager;
	/**
	 * Wall-clock millis when the auto-save task last ran; 0 means it has not run yet.
	 */
	private static long lastAutoSavePrompt = 0;
	/**
	 * Interval in minutes, converted to milliseconds by multiplying with MINUTES.
	 */
	private static long autoSaveInterval;
	private static final long MINUTES = 60000;
	/**
	 * Tolerance in milliseconds so a timer firing slightly early still counts as a full interval.
	 */
	private static final long TIME_ERROR = 500;

	/**
	 * setImplicitExit(false) keeps the JavaFX runtime alive after its last window closes; if
	 * JavaFX classes are absent the NoClassDefFoundError is caught and the browser-disabled
	 * property is set, so isBrowserDisabled then returns true.
	 */
	static
	{
		try
		{
			Platform.setImplicitExit( false );
		}
		catch( NoClassDefFoundError ex )
		{
			log.warn( COULD_NOT_FIND_LIBRARY_MESSAGE );
			System.setProperty( BROWSER_DISABLED_SYSTEM_PROPERTY, Boolean.TRUE.toString() );
		}
	}

	public static boolean isRunningAsService()
	{
		// Boolean.valueOf yields false for an unset (null) property; only "true" in any case gives
		// true.
		return Boolean.valueOf( System.getProperty( RUNNING_AS_SERVICE_SYSTEM_PROPERTY ) );
	}

	public static Workspace getWorkspace()
	{
		return workspace;
	}

	public static SoapUIDesktop getDesktop()
	{
		// Falls back lazily to a NullDesktop, so this getter never returns null even after
		// setDesktop(null).
		if( desktop == null )
		{
			desktop = new NullDesktop();
		}
		return desktop;
	}

	public static void setDesktop( SoapUIDesktop desktop )
	{
		ApplicationEnvironment.desktop = desktop;
	}

	public static Navigator getNavigator()
	{
		return navigator;
	}

	public static void setNavigator( Navigator navigator )
	{
		ApplicationEnvironment.navigator = navigator;

		setNavigatorToMap( navigator );
	}

	public static void setNavigatorToMap( Navigator navigator )
	{
		// A null navigator or root name is skipped, and an existing entry is kept, so a new
		// navigator with the same root name becomes current but is not returned by
		// getNavigatorByRootName.
		if( navigator != null && navigator.getRootNodeName() != null )
		{
			String name = navigator.getRootNodeName();
			if( !navigatorsByRootName.containsKey( name ) )
			{
				navigatorsByRootName.put( name, navigator );
			}
		}
	}

	public static Navigator getNavigatorByRootName( String rootName )
	{
		// Unknown root names give null.
		if( navigatorsByRootName.containsKey( rootName ) )
		{
			return navigatorsByRootName.get( rootName );
		}
		return null;
	}

	public static void setWorkspace( Workspace workspace )
	{
		ApplicationEnvironment.workspace = workspace;

		if( workspace != null )
		{
			// The field is assigned first, so a monitor created lazily here is built with this new
			// workspace.
			getTestMonitor().init( workspace );
		}
	}

	public static Workspace createWorkspace() throws SoapUIException
	{
		// A -w path takes priority and is remembered in settings; otherwise the stored path is
		// used, defaulting to user.home plus default-soapui-workspace.xml, e.g.
		// /home/u/default-soapui-workspace.xml. Dereferences soapUICore, so a core must already be
		// set.
		if( workspaceName != null )
		{
			// Failures opening an explicit -w workspace propagate to the caller without the
			// recovery prompt.
			workspace = WorkspaceFactory.getInstance().openWorkspace( workspaceName, projectOptions );
			soapUICore.getSettings().setString( CURRENT_SOAPUI_WORKSPACE, workspaceName );
		}
		else
		{
			// load settings from last settings
			String workspaceFile = soapUICore.getSettings().getString( CURRENT_SOAPUI_WORKSPACE,
					System.getProperty( "user.home" ) + File.separatorChar + ApplicationEnvironment.DEFAULT_WORKSPACE_FILE );
			try
			{
				workspace = WorkspaceFactory.getInstance().openWorkspace( workspaceFile, projectOptions );
			}
			catch( Exception e )
			{
				// Dialogs are installed here so the confirmation can show; declining returns null
				// and leaves the workspace field unchanged.
				UISupport.setDialogs( new ThemedSwingDialogs( null ) );
				if( !UISupport.confirm( "Failed to open workspace: [" + e.toString() + "], create new one instead?", "Error" ) )
				{
					return null;
				}

				// An older .bak is removed first so the broken file can be renamed to it; the same
				// path is then opened again as a fresh workspace.
				File backupWorkspaceFile = new File( workspaceFile + ".bak" );
				if( backupWorkspaceFile.exists() )
				{
					backupWorkspaceFile.delete();
				}

				new File( workspaceFile ).renameTo( backupWorkspaceFile );

				// A second failure here propagates as an exception.
				workspace = WorkspaceFactory.getInstance().openWorkspace( workspaceFile, projectOptions );
			}
		}

		if( workspace != null )
		{
			getTestMonitor().init( workspace );
		}

		return workspace;
	}

	/**
	 * Reads -w as the workspace path and each -x value as "project:password". E.g. " Proj:pw " is
	 * trimmed and stored as Proj→pw; "Proj:a:b" splits into three parts and is only logged;
	 * "Proj:" splits into one part, since String.split drops trailing empties, and logs a missing
	 * name. Empty values are filtered out, and the method returns true in every case.
	 */
	public static boolean processCommandLineArgs( CommandLine commandLine )
	{
		if( commandLine.hasOption( 'w' ) )
			workspaceName = commandLine.getOptionValue( 'w' );

		if( commandLine.hasOption( 'x' ) )
			Arrays.stream( commandLine.getOptionValues( 'x' ) )
				.filter( StringUtils::isNotEmpty )
				.forEach( value ->
				{
					final String[] projectNameAndPassword = value.trim().split( ":" );

					if( projectNameAndPassword.length == 2 )
					{
						projectOptions.put( projectNameAndPassword[ 0 ], projectNameAndPassword[ 1 ] );
					}
					else if( projectNameAndPassword.length > 2 )
					{
						log.debug( "The password for Project: {} contains character ':'", projectNameAndPassword[ 0 ] );
					}
					else
					{
						log.debug( "Project Name not supplied." );
					}
				} );
		return true;
	}

	public static SoapUICore getSoapUICore()
	{
		// Lazily creates the default core so settings lookups have a backing core.
		if( soapUICore == null )
		{
			initDefaultCore();
		}

		return soapUICore;
	}

	public static boolean soapUICoreInitialized()
	{
		if( soapUICore != null )
			return true;
		else
			return false;
	}

	/**
	 * Used only when no workspace is open: the file at the stored agent path is deleted, so the
	 * agent starts from an empty workspace. Like createWorkspace, it needs soapUICore already set.
	 */
	public static Workspace agentWorkspace() throws SoapUIException
	{
		if( workspace == null )
		{
			String workspaceFile = soapUICore.getSettings().getString( CURRENT_LOADUI_WORKSPACE,
					System.getProperty( "user.home" ) + File.separatorChar + ApplicationEnvironment.LOADUI_AGENT_WORKSPACE_FILE );

			// clear workspace in agent
			new File( workspaceFile ).delete();

			workspace = WorkspaceFactory.getInstance().openWorkspace( workspaceFile, projectOptions );
		}

		return workspace;
	}

	public static void setSoapUICore( SoapUICore soapUICore )
	{
		setSoapUICore( soapUICore, false );
	}

	public static void setSoapUICore( SoapUICore soapUICore, boolean isCommandLine )
	{
		ApplicationEnvironment.soapUICore = soapUICore;
		// Records command-line mode globally alongside the core.
		RuntimeEnvironment.setCommandLine( isCommandLine );
	}

	public static String saveSettings() throws Exception
	{
		// Returns null without creating a core when none has been set.
		return soapUICore == null ? null : getSoapUICore().saveSettings();
	}

	public static void initDefaultCore()
	{
		if( soapUICore == null )
		{
			// The settings file, password and command-line flag come from system properties named
			// after the CommandLineOptions constants; the flag is true only for the exact string
			// "true".
			soapUICore = new DefaultSoapUICore( null, System.getProperty( CommandLineOptions.SETTINGS_FILE.name() ),
					System.getProperty( CommandLineOptions.SOAP_UI_SETTINGS_PASSWORD.name() ),
					"true".equals( System.getProperty( CommandLineOptions.CMD.name() ) ) );
		}
	}

	public static boolean isBrowserDisabled()
	{
		return Boolean.valueOf( System.getProperty( BROWSER_DISABLED_SYSTEM_PROPERTY ) );
	}

	public static Settings getSettings()
	{
		return getSoapUICore().getSettings();
	}

	public static Settings getProxySettings()
	{
		return getSoapUICore().getProxySettings();
	}

	public static void importPreferences( File file ) throws Exception
	{
		// Does nothing when no core exists, so preferences cannot be imported before startup has
		// set one.
		if( soapUICore != null )
		{
			soapUICore.importSettings( file );
		}
	}

	/**
	 * Any existing task is cancelled before a new one is scheduled, so calling this again after a
	 * settings change never stacks tasks. E.g. an interval of 5 gives a first delay and period of
	 * 300000 ms; 0 only cancels.
	 */
	public static void initAutoSaveTimer()
	{
		Settings settings = getSettings();

		autoSaveInterval = settings.getLong( UISettings.AUTO_SAVE_INTERVAL, 0 );
		if( autoSaveTimerTask != null )
		{
			// The cancellation is logged only when auto-save is being turned off, not on a
			// reschedule.
			if( autoSaveInterval == 0 )
				Logging.log( messages.get( "ApplicationEnvironment.AutoSave.CancelTimer" ) );
			autoSaveTimerTask.cancel();
			autoSaveTimerTask = null;
		}

		if( autoSaveInterval > 0 )
		{
			autoSaveTimerTask = new AutoSaveTimerTask();
			Logging.log( messages.get( "ApplicationEnvironment.AutoSave.SchedulingTimer", autoSaveInterval ) );
			applicationTimer.schedule( autoSaveTimerTask, autoSaveInterval * MINUTES, autoSaveInterval * MINUTES );
		}
	}

	public static Timer getApplicationTimer()
	{
		return applicationTimer;
	}

	public static TestMonitor getTestMonitor()
	{
		if( testMonitor == null )
		{
			// Created with whatever workspace is current, which may still be null.
			testMonitor = new TestMonitor( getWorkspace() );
		}

		return testMonitor;
	}

	public static void setTestMonitor( TestMonitor monitor )
	{
		testMonitor = monitor;
	}

	public static TestPropertyHolder getGlobalProperties()
	{
		return PropertyExpansionUtils.getGlobalProperties();
	}

	public static boolean isSelectingMostRecentlyUsedDesktopPanelOnClose()
	{
		return getSettings().getBoolean( UISettings.MRU_PANEL_SELECTOR, true );
	}

	public static void setMockEngine( MockEngine mockEngine )
	{
		getSoapUICore().setMockEngine( mockEngine );
	}

	public static MockEngine getMockEngine()
	{
		return getSoapUICore().getMockEngine();
	}

	@Nonnull
	public static String getDefaultModuleId()
	{
		final boolean showDashboardOnLaunch = getSettings().getBoolean( UISettings.SHOW_DASHBOARD_STARTER_PAGE_ON_LAUNCH, false );

		// The dashboard opens first only when its starter-page setting is on; otherwise the SoapUI
		// NG module does.
		return showDashboardOnLaunch ? ModuleType.DASHBOARD.getId() : ModuleType.SOAPUI_NG.getId();
	}

	/**
	 * Runs on the single applicationTimer thread and reads the static interval and last-run time.
	 */
	private static class AutoSaveTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			// Skips if the last run was less than the interval minus 500 ms ago; with a 1-minute
			// interval, a run 59400 ms after the previous one is skipped, while 59600 ms proceeds.
			if( ( lastAutoSavePrompt != 0 ) && ( System.currentTimeMillis() - ( lastAutoSavePrompt - TIME_ERROR ) < autoSaveInterval * MINUTES ) )
				return;

			Logging.log( messages.get( "ApplicationEnvironment.AutoSave.SavingWorkspace" ) );

			// The cast requires the open workspace to be a WorkspaceImpl; with no workspace the
			// save is skipped, but the last-run time is still updated.
			WorkspaceImpl workspaceImplementation = ( WorkspaceImpl )getWorkspace();
			if( workspaceImplementation != null )
				workspaceImplementation.save( false, true );

			lastAutoSavePrompt = System.currentTimeMillis();
		}
	}

	public static void setAddTestStepDialogManager( AddTestStepDialogManager manager )
	{
		addTestStepDialogManager = manager;
	}

	public static AddTestStepDialogManager getAddTestStepDialogManager()
	{
		return addTestStepDialogManager;
	}

	public static String getBrowserErrorPage()
	{
		return ThemeUtils.isLightTheme() ? ApplicationEnvironment.ERROR_PAGE_CAN_NOT_LOAD : ApplicationEnvironment.ERROR_PAGE_CAN_NOT_LOAD_DARK;
	}
}
