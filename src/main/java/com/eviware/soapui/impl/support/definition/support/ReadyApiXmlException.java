package com.eviware.soapui.impl.support.definition.support;

/**
 * A definition document that is not XML, or not XML of the kind expected.
 */
public class ReadyApiXmlException extends Exception {

    public ReadyApiXmlException(String message) {
        super(message);
    }

    public ReadyApiXmlException(String message, Throwable cause) {
        super(message, cause);
    }
}
