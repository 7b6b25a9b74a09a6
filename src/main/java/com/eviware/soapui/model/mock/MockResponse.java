package com.eviware.soapui.model.mock;

import com.eviware.soapui.support.types.StringToStringsMap;

/**
 * A mock response sent over HTTP, with its headers and status.
 */
public interface MockResponse extends GenericMockResponse
{
	StringToStringsMap getResponseHeaders();

	int getResponseHttpStatus();
}
