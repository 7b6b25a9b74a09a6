package com.eviware.soapui.support;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Messages of a class, read from the "messages" bundle of its package. Arguments fill the
 * message's {0}, {1}, ... places.
 */
public class MessageSupport
{
	private static final Logger log = LoggerFactory.getLogger( MessageSupport.class );

	private final ResourceBundle bundle;

	private MessageSupport( Class<?> clazz )
	{
		this.bundle = ResourceBundle.getBundle( clazz.getPackageName() + ".messages" );
	}

	public static MessageSupport getMessages( Class<?> clazz )
	{
		return new MessageSupport( clazz );
	}

	/**
	 * Returns the key itself when the bundle does not hold it.
	 */
	public String get( String key, Object... args )
	{
		try
		{
			String message = bundle.getString( key );
			return args.length == 0 ? message : MessageFormat.format( message, args );
		}
		catch( MissingResourceException e )
		{
			log.warn( "Missing message [{}]", key );
			return key;
		}
	}
}
