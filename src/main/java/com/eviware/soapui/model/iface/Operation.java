package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;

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

	default Request getRequestAt( int index )
	{
		return getRequestList().get( index );
	}

	default Request getRequestByName( String requestName )
	{
		return ModelSupport.findModelItemByName( getRequestList(), requestName );
	}

	List<Request> getRequestList();

	default int getRequestCount()
	{
		return getRequestList().size();
	}

	default MessagePart[] getDefaultRequestParts()
	{
		return new MessagePart[0];
	}

	default MessagePart[] getDefaultResponseParts()
	{
		return new MessagePart[0];
	}

	/**
	 * A new request body for the operation, filled with sample values when useDefaults is true.
	 */
	String createRequest( boolean useDefaults );

	String createResponse( boolean useDefaults );
}
