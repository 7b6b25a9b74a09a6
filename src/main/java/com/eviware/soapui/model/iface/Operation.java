package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;

import java.util.List;

/**
 * An operation of an interface, with the requests made for it.
 */
public interface Operation extends ModelItem
{
	Interface getInterface();

	/**
	 * True when the operation only sends or only receives.
	 */
	boolean isUnidirectional();

	boolean isBidirectional();

	Request getRequestAt( int index );

	Request getRequestByName( String requestName );

	List<Request> getRequestList();

	int getRequestCount();

	MessagePart[] getDefaultRequestParts();

	MessagePart[] getDefaultResponseParts();

	/**
	 * A new request body for the operation, filled with sample values when useDefaults is true.
	 */
	String createRequest( boolean useDefaults );

	String createResponse( boolean useDefaults );
}
