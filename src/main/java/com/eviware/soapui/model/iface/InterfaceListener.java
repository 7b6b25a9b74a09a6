package com.eviware.soapui.model.iface;

/**
 * Told when the operations of an interface change.
 */
public interface InterfaceListener
{
	void operationAdded( Operation operation );

	void operationRemoved( Operation operation );

	void operationUpdated( Operation operation );
}
