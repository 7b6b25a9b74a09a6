package com.eviware.soapui.model.project;

import com.eviware.soapui.model.iface.Interface;

/**
 * Told when interfaces are added to, removed from or updated in a project.
 */
public interface ProjectListener
{
	void interfaceAdded( Interface iface );

	void interfaceRemoved( Interface iface );

	/**
	 * The definition of one of the project's interfaces was updated.
	 */
	default void interfaceUpdated( Interface iface )
	{
	}
}
