package com.eviware.soapui.impl.wsdl.mock.dispatch;

/**
 * What a rule engine dispatches for: the mock operation whose responses its rules name. The mock
 * service that supplies it lies outside this code.
 */
public interface ParameterDispatcherContext {
}
