package com.eviware.soapui.impl.rest.mock;

import com.eviware.soapui.config.RestMockResponseConfig;
import com.eviware.soapui.impl.support.http.MediaType;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.mock.MockOperation;
import com.eviware.soapui.model.mock.MockResponse;
import com.eviware.soapui.support.types.StringToStringsMap;

/**
 * A response of a REST mock operation, kept in its config: content, headers, status, media type
 * and the script run before it is sent. The mock operation that holds it is no model item of this
 * code, so the response has no parent.
 */
public class RestMockResponse extends AbstractWsdlModelItem<RestMockResponseConfig> implements MockResponse, MediaType {
    private final MockOperation mockOperation;

    public RestMockResponse(RestMockResponseConfig config, MockOperation mockOperation) {
        super(config, null, null);
        this.mockOperation = mockOperation;
    }

    @Override
    public MockOperation getMockOperation() {
        return mockOperation;
    }

    @Override
    public String getScript() {
        return getConfig().getScript();
    }

    public void setScript(String script) {
        getConfig().setScript(script);
    }

    @Override
    public String getResponseContent() {
        return getConfig().getResponseContent();
    }

    @Override
    public StringToStringsMap getResponseHeaders() {
        StringToStringsMap headers = new StringToStringsMap();
        for (RestMockResponseConfig.Header header : getConfig().getHeaderList()) {
            headers.add(header.getName(), header.getValue());
        }
        return headers;
    }

    @Override
    public int getResponseHttpStatus() {
        return getConfig().getHttpResponseStatus();
    }

    @Override
    public String getMediaType() {
        return getConfig().getMediaType();
    }
}
