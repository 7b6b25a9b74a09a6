package com.eviware.soapui.model;

/**
 * Holds named string properties.
 */
public interface TestPropertyHolder
{
	String[] getPropertyNames();

	String getPropertyValue( String name );

	void setPropertyValue( String name, String value );

	/**
	 * Adds a property without a value; holders whose names are fixed do not support it.
	 */
	default void addProperty( String name )
	{
		throw new UnsupportedOperationException( "Properties cannot be added here" );
	}

	default void removeProperty( String name )
	{
		throw new UnsupportedOperationException( "Properties cannot be removed here" );
	}

	/**
	 * Gives the property a new name in its place; returns false when another property has that name.
	 */
	default boolean renameProperty( String name, String newName )
	{
		throw new UnsupportedOperationException( "Properties cannot be renamed here" );
	}
}
