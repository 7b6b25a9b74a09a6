/*
 * Typed values are read and written under string ids; longs have a getter here but no setter.
 */
package com.eviware.soapui.model.settings;

/**
 * Named values of the program's settings.
 */
public interface Settings
{
	String getString( String id, String defaultValue );

	void setString( String id, String value );

	boolean getBoolean( String id, boolean defaultValue );

	void setBoolean( String id, boolean value );

	long getLong( String id, long defaultValue );
}
