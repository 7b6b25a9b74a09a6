package com.eviware.soapui.model.mock;

/**
 * The context of a mock service run: the response being prepared, and values that scripts keep
 * for later requests.
 */
public interface MockRunContext
{
	GenericMockService getMockService();

	GenericMockResponse getMockResponse();

	void setMockResponse( GenericMockResponse mockResponse );

	Object getProperty( String name );

	void setProperty( String name, Object value );
}
