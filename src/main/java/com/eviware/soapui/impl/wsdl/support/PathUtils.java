package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;

import java.io.File;

/**
 * Helpers for the paths and URLs that definitions are read from.
 */
public class PathUtils
{
	public static boolean isHttpPath( String path )
	{
		if( path == null )
			return false;
		String lower = path.trim().toLowerCase();
		return lower.startsWith( "http://" ) || lower.startsWith( "https://" );
	}

	public static boolean isFileUrl( String path )
	{
		return path != null && path.trim().toLowerCase().startsWith( "file:" );
	}

	/**
	 * A relative file path is taken from the folder of the project's file; absolute paths and
	 * URLs are returned as given.
	 */
	public static String expandPath( String path, WsdlProject project )
	{
		if( path == null || isHttpPath( path ) || isFileUrl( path ) || new File( path ).isAbsolute()
				|| project == null || project.getPath() == null )
			return path;

		File folder = new File( project.getPath() ).getAbsoluteFile().getParentFile();
		return new File( folder, path ).getAbsolutePath();
	}

	/**
	 * A resource or channel path in one form: backslashes become slashes, repeated slashes become
	 * one, and leading and trailing slashes and blanks are dropped; "/orders//new/" gives
	 * "orders/new".
	 */
	public static String normalizePathExtended( String path )
	{
		if( path == null )
			return "";
		String result = path.trim().replace( '\\', '/' ).replaceAll( "/{2,}", "/" );
		while( result.startsWith( "/" ) )
			result = result.substring( 1 );
		while( result.endsWith( "/" ) )
			result = result.substring( 0, result.length() - 1 );
		return result.trim();
	}
}
