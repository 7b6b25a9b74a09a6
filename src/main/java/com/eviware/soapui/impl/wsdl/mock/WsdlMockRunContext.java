/*
 * Holds the state of one mock service run: the service, the response set for it, and a
 * name-to-value property map that starts from the values given to the constructor.
 */
package com.eviware.soapui.impl.wsdl.mock;

import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.mock.MockRunContext;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of a mock service run, with its properties in a map.
 */
public class WsdlMockRunContext implements MockRunContext {
    private final GenericMockService mockService;
    private final Map<String, Object> properties = new HashMap<>();
    private GenericMockResponse mockResponse;

    /**
     * @param properties the values the context starts with, or null for none
     */
    public WsdlMockRunContext(GenericMockService mockService, Map<String, Object> properties) {
        this.mockService = mockService;
        // The entries are copied, so later changes to the caller's map do not reach this context.
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    @Override
    public GenericMockService getMockService() {
        return mockService;
    }

    @Override
    public GenericMockResponse getMockResponse() {
        return mockResponse;
    }

    @Override
    public void setMockResponse(GenericMockResponse mockResponse) {
        this.mockResponse = mockResponse;
    }

    @Override
    public Object getProperty(String name) {
        // Returns null both for a name never set and for one set to null.
        return properties.get(name);
    }

    @Override
    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
