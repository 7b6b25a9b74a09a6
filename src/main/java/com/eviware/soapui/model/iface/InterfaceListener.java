package com.eviware.soapui.model.iface;

import com.eviware.soapui.impl.rest.RestMethod;

/**
 * Told when the operations of an interface, or the methods of its REST resources, change.
 */
public interface InterfaceListener
{
	void operationAdded( Operation operation );

	void operationRemoved( Operation operation );

	void operationUpdated( Operation operation );

	/**
	 * A method was added to one of the interface's REST resources.
	 */
	default void methodAdded( RestMethod method )
	{
	}

	/**
	 * A method was removed from one of the interface's REST resources.
	 */
	default void methodRemoved( RestMethod method )
	{
	}
}
