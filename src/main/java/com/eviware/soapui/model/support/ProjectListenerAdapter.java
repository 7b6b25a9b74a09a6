package com.eviware.soapui.model.support;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.project.ProjectListener;

/**
 * A project listener that ignores every event; subclasses override the ones they follow.
 */
public class ProjectListenerAdapter implements ProjectListener
{
	public void interfaceAdded( Interface iface )
	{
	}

	public void interfaceRemoved( Interface iface )
	{
	}
}
