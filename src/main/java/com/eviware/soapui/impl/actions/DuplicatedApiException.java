package com.eviware.soapui.impl.actions;

/**
 * An import that would only add APIs the project has already.
 */
public class DuplicatedApiException extends Exception {

    public DuplicatedApiException(String message) {
        super(message);
    }
}
