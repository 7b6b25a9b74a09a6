/*
 * Holds a copy of a mock response's headers, media type, status and content that scripts can read
 * and change. Values come either from the four-value constructor or from a GenericMockResponse.
 * Only the public setters raise the modified flag, so a freshly built object reports isModified as
 * false.
 */
package com.eviware.soapui.support.scripting;

import com.eviware.soapui.impl.support.http.MediaType;
import com.eviware.soapui.model.mock.GenericMockResponse;
import com.eviware.soapui.model.mock.MockResponse;
import com.eviware.soapui.support.types.StringToStringsMap;

public class MockResponseLiteImpl implements MockResponseLite {
    private StringToStringsMap responseHeaders;
    private  String mediaType;
    private  int responseHttpStatus;
    private  String responseContent;
    /**
     * Starts false and is set by any setter but never cleared, so a single change stays visible to
     * isModified for the object's life.
     */
    private boolean modified;

    /**
     * Leaves every field at its default: null references, status 0 and modified false.
     */
    public MockResponseLiteImpl() {

    }

    public MockResponseLiteImpl(StringToStringsMap responseHeaders, String mediaType, int responseHttpStatus, String responseContent) {
        initialize(responseHeaders, mediaType, responseHttpStatus, responseContent);
    }

    /**
     * Headers and status are copied only when the response is a MockResponse, and the media type
     * only when it implements MediaType; otherwise they stay null and 0. Content is read
     * unconditionally, so a null mockResponse throws here.
     */
    public MockResponseLiteImpl(GenericMockResponse mockResponse) {
        StringToStringsMap headers = null;
        int status = 0;
        String mediaType = null;
        if (mockResponse instanceof MockResponse) {
            final MockResponse mr = (MockResponse)mockResponse;
            headers = mr.getResponseHeaders();
            status = mr.getResponseHttpStatus();
        }

        if (mockResponse instanceof MediaType) {
            final MediaType mt = (MediaType)mockResponse;
            mediaType = mt.getMediaType();
        }

        initialize(headers, mediaType, status, mockResponse.getResponseContent());
    }

    /**
     * Assigns fields without touching modified, unlike the setters.
     */
    private void initialize(StringToStringsMap responseHeaders, String mediaType, int responseHttpStatus, String responseContent) {
        // The header map reference is kept as given, so later changes made through that map show
        // up in this object.
        this.responseHeaders = responseHeaders;
        this.mediaType = mediaType;
        this.responseHttpStatus = responseHttpStatus;
        this.responseContent = responseContent;
    }

    @Override
    public void setResponseHeaders(StringToStringsMap headers) {
        this.responseHeaders = headers;
        this.modified = true;
    }

    @Override
    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
        this.modified = true;
    }

    @Override
    public void setResponseHttpStatus(int httpStatus) {
        this.responseHttpStatus = httpStatus;
        this.modified = true;
    }

    @Override
    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
        this.modified = true;

    }

    @Override
    public StringToStringsMap getResponseHeaders() {
        return this.responseHeaders;
    }

    @Override
    public String getMediaType() {
        return this.mediaType;
    }

    @Override
    public int getResponseHttpStatus() {
        return this.responseHttpStatus;
    }

    @Override
    public String getResponseContent() {
        return this.responseContent;
    }

    @Override
    public boolean isModified() {
        return this.modified;
    }
}
