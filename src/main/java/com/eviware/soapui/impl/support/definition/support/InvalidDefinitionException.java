package com.eviware.soapui.impl.support.definition.support;

/**
 * A definition that cannot be read or that breaks the rules of its format.
 */
public class InvalidDefinitionException extends Exception {

    public InvalidDefinitionException(String message) {
        super(message);
    }

    public InvalidDefinitionException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
