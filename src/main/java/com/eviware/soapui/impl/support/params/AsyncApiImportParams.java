/*
 * Holds the settings for an import as an immutable value: a URL, an API key and a version string.
 * defaults(url) leaves the key and the version null, and each with method returns a new instance
 * that copies two fields and replaces the third, leaving the receiver unchanged.
 */
package com.eviware.soapui.impl.support.params;

public class AsyncApiImportParams extends BaseImportParams {

    private final String apiKey;
    private final String oasVersion;

    private AsyncApiImportParams(String url, String apiKey, String oasVersion) {
        super(url);
        this.apiKey = apiKey;
        this.oasVersion = oasVersion;
    }

    public static AsyncApiImportParams defaults(String url) {
        return new AsyncApiImportParams(url, null, null);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getOasVersion() {
        return oasVersion;
    }

    /**
     * Of the parameter classes here, only this one can replace the URL after defaults.
     */
    public AsyncApiImportParams withUrl(String url) {
        return new AsyncApiImportParams(url, this.apiKey, this.oasVersion);
    }

    public AsyncApiImportParams withApiKey(String apiKey) {
        return new AsyncApiImportParams(getUrl(), apiKey, this.oasVersion);
    }

    public AsyncApiImportParams withOasVersion(String oasVersion) {
        return new AsyncApiImportParams(getUrl(), this.apiKey, oasVersion);
    }
}
