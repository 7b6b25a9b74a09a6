package com.eviware.soapui.support.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A map of strings to lists of strings, such as HTTP headers that may repeat.
 */
public class StringToStringsMap extends HashMap<String, List<String>>
{
	/**
	 * Adds the value to those of the key.
	 */
	public void add( String key, String value )
	{
		computeIfAbsent( key, k -> new ArrayList<>() ).add( value );
	}
}
