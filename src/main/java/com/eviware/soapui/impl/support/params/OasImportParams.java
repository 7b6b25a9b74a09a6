/*
 * Immutable import settings made of a URL, an API key and a logger flag. defaults(url) sets the
 * key to null and the flag to false. Each with method returns a new instance that copies the URL
 * and the other field, leaving the receiver unchanged.
 */
package com.eviware.soapui.impl.support.params;

import com.welvitro.ready.util.StableApi;

public class OasImportParams extends BaseImportParams {

    private final String apiKey;
    private final boolean disableLogger;

    private OasImportParams(String url, String apiKey, boolean disableLogger) {
        super(url);
        this.apiKey = apiKey;
        this.disableLogger = disableLogger;
    }

    public static OasImportParams defaults(String url) {
        return new OasImportParams(url, null, false);
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isDisableLogger() {
        return disableLogger;
    }

    @StableApi
    public OasImportParams withApiKey(String apiKey) {
        return new OasImportParams(getUrl(), apiKey, this.disableLogger);
    }

    public OasImportParams withDisableLogger(boolean disableLogger) {
        return new OasImportParams(getUrl(), this.apiKey, disableLogger);
    }
}
