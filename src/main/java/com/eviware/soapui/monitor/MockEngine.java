package com.eviware.soapui.monitor;

/**
 * Holds the program's running mock services. The mock server that serves them lies outside this
 * code, so no service is started here.
 */
public class MockEngine
{
}
