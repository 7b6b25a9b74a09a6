package com.eviware.soapui.model.mock;

/**
 * A request that has come in to a running mock service.
 */
public interface GenericMockRequest
{
	/**
	 * The context of this request's handling; response scripts get it as "requestContext".
	 */
	MockRunContext getRequestContext();
}
