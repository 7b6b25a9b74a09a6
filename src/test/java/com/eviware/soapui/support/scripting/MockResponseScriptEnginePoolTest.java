/*
 * Checks how the script engine pool runs a REST mock response's script. A script can set headers,
 * status and content on a lite response using the request, a failing script is reported with the
 * response and service names, and a blank script leaves the lite response unmodified. The
 * responses built here reach a stub service through a supplier lambda, which gives the service's
 * name to error messages.
 */
package com.eviware.soapui.support.scripting;

import com.eviware.soapui.config.RestMockResponseConfig;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.mock.MockRunner;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MockResponseScriptEnginePoolTest {

    /**
     * Stub service: its name, "Orders", is what the failure test expects to see in the message; it
     * has no mock runner.
     */
    private final GenericMockService service = new GenericMockService() {
        @Override
        public String getName() {
            return "Orders";
        }

        @Override
        public MockRunner getMockRunner() {
            return null;
        }
    };

    /**
     * Every response built here is named "Found" and linked to the stub service through the
     * supplier.
     */
    private RestMockResponse response(String script) {
        RestMockResponseConfig config = RestMockResponseConfig.Factory.newInstance();
        config.setName("Found");
        RestMockResponse response = new RestMockResponse(config, () -> service);
        response.setScript(script);
        return response;
    }

    @Test
    void scriptShapesTheResponseFromTheRequest() throws Exception {
        // The proxy answers only getQueryString, with "id=7"; every other method returns null.
        HttpServletRequest httpRequest = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> method.getName().equals("getQueryString") ? "id=7" : null);
        // The script reads the bindings mockResponse, mockRequest and mockResponseLite. The header
        // takes the response name "Found", and the content interpolates the query string into
        // "order id=7".
        RestMockResponse response = response("""
                def headers = new com.eviware.soapui.support.types.StringToStringsMap()
                headers.add('X-Response', mockResponse.name)
                mockResponseLite.responseHeaders = headers
                mockResponseLite.responseHttpStatus = 201
                mockResponseLite.responseContent = "order ${mockRequest.httpRequest.queryString}"
                """);
        MockResponseLite lite = new MockResponseLiteImpl(response);

        new MockResponseScriptEnginePool(response).evaluateScript(new RestMockRequest(httpRequest, null), response, lite);

        // Writing through mockResponseLite must mark the lite response as modified.
        assertTrue(lite.isModified());
        assertEquals(201, lite.getResponseHttpStatus());
        assertEquals(List.of("Found"), lite.getResponseHeaders().get("X-Response"));
        assertEquals("order id=7", lite.getResponseContent());
    }

    @Test
    void failingScriptNamesServiceAndResponse() {
        RestMockResponse response = response("throw new IllegalStateException('boom')");

        // The overload without a lite response, with a null request. The ScriptException must name
        // the response and service in brackets and keep the script's exception as its cause.
        ScriptException e = assertThrows(ScriptException.class, () -> new MockResponseScriptEnginePool(response).evaluateScript(null, response));
        assertTrue(e.getMessage().contains("[Found]") && e.getMessage().contains("[Orders]"), e.getMessage());
        assertInstanceOf(IllegalStateException.class, e.getCause());
    }

    @Test
    void blankScriptDoesNothing() throws Exception {
        // No service supplier and a whitespace-only script; the pool must skip evaluation rather
        // than run an empty script.
        RestMockResponse response = new RestMockResponse(RestMockResponseConfig.Factory.newInstance(), null);
        response.setScript("  ");
        MockResponseLite lite = new MockResponseLiteImpl(response);

        new MockResponseScriptEnginePool(response).evaluateScript(null, response, lite);
        assertFalse(lite.isModified());
    }
}
