package com.eviware.soapui.model.project;

import com.eviware.soapui.model.iface.Interface;

/**
 * Told when interfaces are added to or removed from a project.
 */
public interface ProjectListener
{
	void interfaceAdded( Interface iface );

	void interfaceRemoved( Interface iface );
}
