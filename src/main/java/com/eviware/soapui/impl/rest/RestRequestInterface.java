package com.eviware.soapui.impl.rest;

/**
 * A request to a REST resource.
 */
public interface RestRequestInterface {

    enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH;

        public String getName() {
            return name();
        }
    }
}
