/*
 * Keeps global properties in the program's settings: one entry holds all names joined by newlines,
 * and each value sits under the prefix plus its name. The single holder reads the settings on each
 * call and keeps no state.
 */
package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.model.settings.Settings;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Property expansion support; the global properties are kept in the program's settings.
 */
public class PropertyExpansionUtils
{
	private static final String GLOBAL_PROPERTY_PREFIX = "GlobalProperties@";
	private static final String GLOBAL_PROPERTY_NAMES = GLOBAL_PROPERTY_PREFIX + "names";

	private static final TestPropertyHolder globalProperties = new TestPropertyHolder()
	{
		public String[] getPropertyNames()
		{
			String names = getSettings().getString( GLOBAL_PROPERTY_NAMES, "" );
			// The check is needed because splitting an empty string gives one empty name, not
			// none.
			return names.isEmpty() ? new String[0] : names.split( "\n" );
		}

		public String getPropertyValue( String name )
		{
			return getSettings().getString( GLOBAL_PROPERTY_PREFIX + name, null );
		}

		public void setPropertyValue( String name, String value )
		{
			// A LinkedHashSet lists a name set twice only once and keeps the order in which names
			// were first set.
			Set<String> names = new LinkedHashSet<>( Arrays.asList( getPropertyNames() ) );
			names.add( name );
			getSettings().setString( GLOBAL_PROPERTY_NAMES, String.join( "\n", names ) );
			getSettings().setString( GLOBAL_PROPERTY_PREFIX + name, value );
		}

		private Settings getSettings()
		{
			return ApplicationEnvironment.getSettings();
		}
	};

	public static TestPropertyHolder getGlobalProperties()
	{
		return globalProperties;
	}
}
