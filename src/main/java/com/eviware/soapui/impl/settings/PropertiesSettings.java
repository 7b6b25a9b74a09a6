package com.eviware.soapui.impl.settings;

import com.eviware.soapui.model.settings.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Settings kept in a properties file in XML form.
 */
public class PropertiesSettings implements Settings
{
	private final Properties properties = new Properties();

	public String getString( String id, String defaultValue )
	{
		return properties.getProperty( id, defaultValue );
	}

	public void setString( String id, String value )
	{
		if( value == null )
			properties.remove( id );
		else
			properties.setProperty( id, value );
	}

	public boolean getBoolean( String id, boolean defaultValue )
	{
		String value = properties.getProperty( id );
		return value == null ? defaultValue : Boolean.parseBoolean( value );
	}

	public void setBoolean( String id, boolean value )
	{
		properties.setProperty( id, String.valueOf( value ) );
	}

	public long getLong( String id, long defaultValue )
	{
		String value = properties.getProperty( id );
		try
		{
			return value == null ? defaultValue : Long.parseLong( value.trim() );
		}
		catch( NumberFormatException e )
		{
			return defaultValue;
		}
	}

	/**
	 * Adds the values of the file to these settings, replacing those with the same name.
	 */
	public void load( File file ) throws IOException
	{
		try( InputStream in = new FileInputStream( file ) )
		{
			properties.loadFromXML( in );
		}
	}

	public void save( File file ) throws IOException
	{
		File folder = file.getAbsoluteFile().getParentFile();
		if( folder != null )
			folder.mkdirs();
		try( OutputStream out = new FileOutputStream( file ) )
		{
			properties.storeToXML( out, "settings" );
		}
	}
}
