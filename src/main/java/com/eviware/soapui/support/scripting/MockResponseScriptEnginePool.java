/*
 * Runs a mock response's script on a pooled engine, binding the mock context, request, response
 * and a lightweight response view as script variables. Blank scripts return at once; otherwise
 * failures are wrapped in a ScriptException naming the service and response, and the engine always
 * goes back to the pool.
 */
package com.eviware.soapui.support.scripting;

import com.eviware.soapui.impl.wsdl.mock.WsdlMockRunContext;
import com.eviware.soapui.model.mock.GenericMockRequest;
import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.mock.MockRunContext;
import com.eviware.soapui.model.mock.MockRunner;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.Logging;

import java.util.Objects;

public class MockResponseScriptEnginePool extends ScriptEnginePool {

    private static final String SCRIPT_NAME = "response script";
    private static final MessageSupport messages = MessageSupport.getMessages(MockResponseScriptEnginePool.class);

    public MockResponseScriptEnginePool(GenericMockResponse modelItem) {
        super(modelItem);
    }

    /**
     * Passing null makes the script receive a fresh MockResponseLiteImpl built from mockResponse.
     */
    public void evaluateScript(GenericMockRequest request, GenericMockResponse mockResponse)
            throws ScriptException {
        evaluateScript(request, mockResponse, null);
    }
    public void evaluateScript(GenericMockRequest request, GenericMockResponse mockResponse, MockResponseLite mockResponseLite)
            throws ScriptException {
        String script = mockResponse.getScript();
        // Null, empty or whitespace-only scripts do nothing, so no engine is taken from the pool.
        if (script == null || script.trim().length() == 0) {
            return;
        }

        setScript(script);

        GenericMockService mockService = mockResponse.getMockOperation().getMockService();
        MockRunner mockRunner = mockService.getMockRunner();
        // With no mock runner, a new WsdlMockRunContext is created for this call only; otherwise
        // the runner's context is reused.
        MockRunContext context = mockRunner == null ? new WsdlMockRunContext(mockService, null) : mockRunner
                .getMockContext();
        // The response is set on the context before the script runs, so scripts can also reach it
        // through the context.
        context.setMockResponse(mockResponse);

        SoapUIScriptEngine scriptEngine = getScriptEngine();

        try {
            // context and mockContext are bound to the same object.
            scriptEngine.setVariable( "context", context );
            scriptEngine.setVariable( "requestContext", request == null ? null : request.getRequestContext() );
            scriptEngine.setVariable( "mockContext", context );
            scriptEngine.setVariable( "mockRequest", request );
            scriptEngine.setVariable( "mockResponse", mockResponse );
            // A supplied view is passed as is, so changes the script makes to it stay visible to
            // the caller after the run.
            scriptEngine.setVariable( "mockResponseLite", Objects.nonNull(mockResponseLite) ? mockResponseLite : new MockResponseLiteImpl(mockResponse) );
            scriptEngine.setVariable( "log", Logging.ensureGroovyLog());
            scriptEngine.run();
        }
        catch (Throwable e) {
            throw new ScriptException( messages.get( "MockResponseScriptEnginePool.EvaluateResponseScript.Error",
                    mockResponse.getMockOperation().getMockService().getName(), mockResponse.getName() ), SCRIPT_NAME, e );
        }
        finally {
            // Runs on success and failure alike, so the engine taken before the try is always
            // returned to the pool.
            returnScriptEngine( scriptEngine );
        }
    }
}
