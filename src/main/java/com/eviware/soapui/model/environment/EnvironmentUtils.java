package com.eviware.soapui.model.environment;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;

/**
 * Environments of a project: named sets of endpoints and auth profiles that replace the ones of
 * its interfaces while the environment is selected. Projects of this program define no
 * environments, so none is ever selected; an interface's environment spec is the one in its own
 * config, and it serves the interface's endpoints.
 */
public class EnvironmentUtils
{
	public static boolean isEnvironmentSelected( ModelItem modelItem )
	{
		return false;
	}

	/**
	 * Null when the interface's environment spec holds no auth profile.
	 */
	public static String getEnvironmentSpecAuthProfile( Interface iface )
	{
		AuthProfileHolderEnvironmentSpecConfig environmentSpec = getConfig( iface ).getEnvironmentSpec();
		return environmentSpec == null ? null : environmentSpec.getAuthProfile();
	}

	public static void setEnvironmentSpecAuthProfile( Interface iface, String authProfile )
	{
		InterfaceConfig config = getConfig( iface );
		AuthProfileHolderEnvironmentSpecConfig environmentSpec = config.getEnvironmentSpec();
		if( environmentSpec == null )
			environmentSpec = config.addNewEnvironmentSpec();
		environmentSpec.setAuthProfile( authProfile );
	}

	/**
	 * The endpoints of an interface carry no auth profile of their own: the default endpoint is
	 * sent with the one of the interface's environment spec.
	 */
	public static void setDefaultEndpointAuthProfile( Interface iface, String authProfile )
	{
		setEnvironmentSpecAuthProfile( iface, authProfile );
	}

	private static InterfaceConfig getConfig( Interface iface )
	{
		return ( ( AbstractInterface<?, ?> )iface ).getConfig();
	}
}
