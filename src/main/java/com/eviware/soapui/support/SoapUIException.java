package com.eviware.soapui.support;

/**
 * A failure of the program's own operations, such as opening a workspace.
 */
public class SoapUIException extends Exception
{
	public SoapUIException( String message )
	{
		super( message );
	}

	public SoapUIException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
