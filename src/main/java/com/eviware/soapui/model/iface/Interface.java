package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

import java.util.List;

/**
 * An API interface of a project, such as a REST or message-driven service, with operations of type O.
 */
public interface Interface<O extends Operation> extends ModelItem
{
	String ENDPOINT_PROPERTY = "endpoints";

	Project getProject();

	/**
	 * The type name under which the interface factory registry creates it.
	 */
	String getInterfaceType();

	String getType();

	/**
	 * The URL of the definition the interface was made from, or null.
	 */
	String getDefinition();

	boolean isDefinitionShareble();

	/**
	 * A name that tells the interface apart in logs and reports.
	 */
	String getTechnicalId();

	List<O> getOperationList();

	Operation getOperationAt( int index );

	int getOperationCount();

	Operation getOperationByName( String name );

	String[] getEndpoints();

	void addEndpoint( String endpoint );

	void removeEndpoint( String endpoint );

	void addInterfaceListener( InterfaceListener listener );

	void removeInterfaceListener( InterfaceListener listener );
}
