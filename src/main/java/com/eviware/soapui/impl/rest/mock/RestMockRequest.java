package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.model.mock.GenericMockRequest;
import com.eviware.soapui.model.mock.MockRunContext;

import jakarta.servlet.http.HttpServletRequest;

/**
 * A request to a REST mock service, over the servlet request that the mock server received.
 */
public class RestMockRequest implements GenericMockRequest {
    private final HttpServletRequest httpRequest;
    private final MockRunContext requestContext;

    public RestMockRequest(HttpServletRequest httpRequest, MockRunContext requestContext) {
        this.httpRequest = httpRequest;
        this.requestContext = requestContext;
    }

    public HttpServletRequest getHttpRequest() {
        return httpRequest;
    }

    @Override
    public MockRunContext getRequestContext() {
        return requestContext;
    }
}
