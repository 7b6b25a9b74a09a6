package com.eviware.soapui.model.mock;

/**
 * A mock service. The server that runs it lies outside this code.
 */
public interface GenericMockService
{
	String getName();

	/**
	 * The runner of the service while it runs, else null.
	 */
	MockRunner getMockRunner();
}
