package com.welvitro.ready.core;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The program's log, written through log4j.
 */
public final class Logging
{
	private static final Logger log = LogManager.getLogger( "soapui" );

	private Logging()
	{
	}

	public static void log( String message )
	{
		log.info( message );
	}

	public static void logError( Throwable e )
	{
		log.error( e.getMessage(), e );
	}

	private static Logger groovyLog;

	/**
	 * The log that scripts write to as "log"; made on first use.
	 */
	public static synchronized Logger ensureGroovyLog()
	{
		if( groovyLog == null )
			groovyLog = LogManager.getLogger( "groovy.log" );
		return groovyLog;
	}
}
