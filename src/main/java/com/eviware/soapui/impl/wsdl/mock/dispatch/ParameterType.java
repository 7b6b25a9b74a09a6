package com.eviware.soapui.impl.wsdl.mock.dispatch;

/**
 * Where in the request a condition's parameter is found.
 */
public enum ParameterType {
    QUERY
}
