package com.eviware.soapui.support;

/**
 * String checks used across the program.
 */
public class StringUtils
{
	/**
	 * True when the string holds at least one character that is not white space.
	 */
	public static boolean hasContent( String str )
	{
		return str != null && str.trim().length() > 0;
	}

	public static boolean isNullOrEmpty( String str )
	{
		return str == null || str.isEmpty();
	}

	/**
	 * Null and the empty string count as the same.
	 */
	public static boolean sameString( String str1, String str2 )
	{
		if( isNullOrEmpty( str1 ) )
			return isNullOrEmpty( str2 );
		return str1.equals( str2 );
	}

	/**
	 * The string form of each value, in order.
	 */
	public static String[] toStringArray( Object[] values )
	{
		String[] result = new String[values.length];
		for( int i = 0; i < values.length; i++ )
			result[i] = String.valueOf( values[i] );
		return result;
	}
}
