package com.eviware.soapui.model.mock;

/**
 * Runs a mock service; its context lives as long as the run.
 */
public interface MockRunner
{
	MockRunContext getMockContext();
}
