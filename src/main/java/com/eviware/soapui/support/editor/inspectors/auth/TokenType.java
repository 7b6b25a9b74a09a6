package com.eviware.soapui.support.editor.inspectors.auth;

/**
 * The kind of token a get-token form asks for.
 */
public enum TokenType {
    ACCESS_TOKEN("Access Token"),
    ID_TOKEN("ID Token");

    private final String displayName;

    TokenType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
