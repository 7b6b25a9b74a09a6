/*
 * Fakes the two inputs a mock server would supply: a service named Orders with no runner, and a
 * servlet request built as a dynamic proxy that answers only the query string and the parameter
 * map. With them it asks a parameter rule engine whether a rule exists for the parameters, creates
 * one from the request for the response named Default, and asks again. It then prints each rule
 * with its conditions. Finally it runs a response script and prints the status, media type and
 * content that the script set.
 */
import com.eviware.soapui.config.ParameterDispatcherRuleContainerConfig;
import com.eviware.soapui.config.RestMockResponseConfig;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockRunContext;
import com.eviware.soapui.impl.wsdl.mock.dispatch.DefaultParameterRuleEngine;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterCondition;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterRule;
import com.eviware.soapui.impl.wsdl.mock.dispatch.ParameterRuleEngine;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.model.mock.MockRunner;
import com.eviware.soapui.support.scripting.MockResponseLite;
import com.eviware.soapui.support.scripting.MockResponseLiteImpl;
import com.eviware.soapui.support.scripting.MockResponseScriptEnginePool;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mock dispatch and response scripts: a request gets a dispatch rule of its own, and a response
 * script shapes the response to it. The mock server that would hand in the servlet request and
 * the service lies outside this code, so both are made up here.
 */
public class MockExample {

    public static void run() throws Exception {
        GenericMockService service = new GenericMockService() {
            @Override
            public String getName() {
                return "Orders";
            }

            @Override
            public MockRunner getMockRunner() {
                return null;
            }
        };
        // Insertion order is kept, id then verbose; verbose carries an empty value, so that case
        // reaches the rule engine too.
        Map<String, String[]> parameters = new LinkedHashMap<>();
        parameters.put("id", new String[] {"7"});
        parameters.put("verbose", new String[] {""});
        // Each method other than the two below returns null; a method with a primitive return type
        // would then throw NullPointerException when called.
        HttpServletRequest httpRequest = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> switch (method.getName()) {
                    // Kept in step with the parameter map: id is 7 and verbose is empty.
                    case "getQueryString" -> "id=7&verbose=";
                    case "getParameterMap" -> parameters;
                    default -> null;
                });
        RestMockRequest request = new RestMockRequest(httpRequest, new WsdlMockRunContext(service, null));
        RestMockResponseConfig responseConfig = RestMockResponseConfig.Factory.newInstance();
        responseConfig.setName("Default");
        RestMockResponse response = new RestMockResponse(responseConfig, () -> service);

        // Starts from a newly made rule container config.
        ParameterRuleEngine engine = new DefaultParameterRuleEngine(ParameterDispatcherRuleContainerConfig.Factory.newInstance(), null);
        System.out.println("Rule for ?id=7&verbose= before: " + engine.hasRuleFor(parameters));
        engine.createRuleFor(request, response);
        System.out.println("Rule for ?id=7&verbose= after: " + engine.hasRuleFor(parameters));
        for (ParameterRule rule : engine.getRuleList()) {
            System.out.println("Rule [" + rule.getRuleName() + "] returns [" + rule.getReturnResponseName() + "] when:");
            for (ParameterCondition condition : rule.getConditionList()) {
                System.out.println("  " + condition.getParameterType() + " " + condition.getParameterName() + " "
                        + condition.getOperation() + " [" + condition.getParameterValue() + "]");
            }
        }

        // Traced with this request: parameterMap.id[0] is "7", so the content becomes {"id": 7},
        // with status 201 and media type application/json.
        response.setScript("""
                log.info("answering ${mockRequest.httpRequest.queryString}")
                mockResponseLite.responseHttpStatus = 201
                mockResponseLite.mediaType = 'application/json'
                mockResponseLite.responseContent = '{"id": ' + mockRequest.httpRequest.parameterMap.id[0] + '}'
                """);
        // The script is handed this wrapper to write to, so the printed values are read back from
        // it.
        MockResponseLite lite = new MockResponseLiteImpl(response);
        new MockResponseScriptEnginePool(response).evaluateScript(request, response, lite);
        System.out.println("Response [" + response.getName() + "] after its script: " + lite.getResponseHttpStatus() + " "
                + lite.getMediaType() + " " + lite.getResponseContent());
    }
}
