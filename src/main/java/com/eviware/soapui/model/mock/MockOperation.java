package com.eviware.soapui.model.mock;

/**
 * An operation of a mock service; it holds the responses that the service may return.
 */
public interface MockOperation
{
	GenericMockService getMockService();
}
