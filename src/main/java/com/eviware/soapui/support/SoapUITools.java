package com.eviware.soapui.support;

import java.awt.Desktop;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for text shown to the user and for links that leave the program.
 */
public class SoapUITools
{
	private static final Logger log = LoggerFactory.getLogger( SoapUITools.class );

	/**
	 * The text as HTML that keeps its line breaks, with markup characters escaped.
	 */
	public static String convertToHtml( String text )
	{
		String escaped = text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
		return "<html><body>" + escaped.replace( "\r\n", "\n" ).replace( "\n", "<br>" ) + "</body></html>";
	}

	/**
	 * Opens the URL in the system's browser; only logs where there is none.
	 */
	public static void openURL( String url )
	{
		try
		{
			if( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) )
				Desktop.getDesktop().browse( new URI( url ) );
			else
				log.warn( "No browser to open [{}]", url );
		}
		catch( Exception e )
		{
			log.error( "Failed to open [{}]", url, e );
		}
	}
}
