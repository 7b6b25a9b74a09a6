package com.eviware.soapui.model.support;

import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;

/**
 * An interface listener that ignores every event; subclasses override the ones they follow.
 */
public class InterfaceListenerAdapter implements InterfaceListener
{
	public void operationAdded( Operation operation )
	{
	}

	public void operationRemoved( Operation operation )
	{
	}

	public void operationUpdated( Operation operation )
	{
	}
}
