package com.eviware.soapui.impl.wsdl.mock.dispatch;

import java.util.List;

/**
 * A dispatch rule: when all its conditions hold for a request, the response of the given name is
 * returned.
 */
public interface ParameterRule {

    String getRuleName();

    String getReturnResponseName();

    List<ParameterCondition> getConditionList();
}
