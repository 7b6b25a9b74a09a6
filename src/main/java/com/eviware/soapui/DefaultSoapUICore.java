package com.eviware.soapui;

import com.eviware.soapui.impl.settings.PropertiesSettings;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.monitor.MockEngine;
import com.welvitro.ready.core.RuntimeEnvironment;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Core whose settings live in a settings file: the one given, or "soapui-settings.xml" in the
 * user's home folder.
 */
public class DefaultSoapUICore implements SoapUICore
{
	public static final String DEFAULT_SETTINGS_FILE = "soapui-settings.xml";

	private static final Logger log = LoggerFactory.getLogger( DefaultSoapUICore.class );

	private final PropertiesSettings settings = new PropertiesSettings();
	private final File settingsFile;
	private MockEngine mockEngine;

	/**
	 * The settings are stored as plain properties, so the root folder and the settings password
	 * are not needed by them.
	 */
	public DefaultSoapUICore( String root, String settingsFile, String password, boolean isCommandLine )
	{
		RuntimeEnvironment.setCommandLine( isCommandLine );
		this.settingsFile = settingsFile != null ? new File( settingsFile )
				: new File( System.getProperty( "user.home" ), DEFAULT_SETTINGS_FILE );
		if( this.settingsFile.exists() )
		{
			try
			{
				settings.load( this.settingsFile );
			}
			catch( Exception e )
			{
				log.error( "Failed to load settings from [{}]", this.settingsFile, e );
			}
		}
	}

	public Settings getSettings()
	{
		return settings;
	}

	/**
	 * The proxy values are kept among the other settings.
	 */
	public Settings getProxySettings()
	{
		return settings;
	}

	public String saveSettings() throws Exception
	{
		settings.save( settingsFile );
		return settingsFile.getAbsolutePath();
	}

	public void importSettings( File file ) throws Exception
	{
		settings.load( file );
	}

	public MockEngine getMockEngine()
	{
		if( mockEngine == null )
			mockEngine = new MockEngine();
		return mockEngine;
	}

	public void setMockEngine( MockEngine mockEngine )
	{
		this.mockEngine = mockEngine;
	}
}
