package com.eviware.soapui.impl.wsdl.mock.dispatch;

/**
 * How a condition tests its parameter: EQUALS wants the given value, EXISTS only the parameter.
 */
public enum ParameterOperation {
    EQUALS,
    EXISTS
}
