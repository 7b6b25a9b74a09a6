package com.eviware.soapui.model;

/**
 * Holds named string properties.
 */
public interface TestPropertyHolder
{
	String[] getPropertyNames();

	String getPropertyValue( String name );

	void setPropertyValue( String name, String value );
}
