package com.eviware.soapui.support.components;

/**
 * Checks the values entered for an item's properties before they are set.
 */
public interface JPropertyTableServant
{
	/**
	 * Whether the property called name of owner may change from value to newValue.
	 */
	boolean isValidPropertyValue( Object owner, String name, Object value, Object newValue );
}
