/*
 * Holds the URL shared by every parameter class here, set once at construction and never changed.
 */
package com.eviware.soapui.impl.support.params;

public class BaseImportParams {

    private final String url;

    public BaseImportParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
