package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;

import java.util.List;
import java.util.Map;

/**
 * Keeps the parameter dispatch rules of a mock operation and tells which requests they already
 * cover.
 */
public interface ParameterRuleEngine {

    ParameterRule addRule(String ruleName);

    void removeRule(ParameterRule parameterRule);

    List<ParameterRule> getRuleList();

    /**
     * Moves the rule at currentPosition so that it stands at desiredPosition.
     */
    void reorderRulePosition(int currentPosition, int desiredPosition);

    ParameterDispatcherContext getDispatcherContext();

    /**
     * True when some rule matches the request parameters (name to String[] of values) exactly.
     */
    boolean hasRuleFor(Map parameterMap);

    /**
     * Adds a rule that returns the given response for requests with the parameters of this one.
     */
    void createRuleFor(RestMockRequest mockRequest, RestMockResponse mockResponse);
}
