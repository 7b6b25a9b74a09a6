package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

import java.util.List;

/**
 * An API interface of a project, such as a REST or message-driven service.
 */
public interface Interface extends ModelItem
{
	Project getProject();

	/**
	 * The type name under which the interface factory registry creates it.
	 */
	String getInterfaceType();

	List<? extends Operation> getOperationList();
}
