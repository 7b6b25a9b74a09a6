/*
 * Describes an editable view of a mock response's headers, media type, HTTP status and content,
 * with a flag reporting whether any of them was set.
 */
package com.eviware.soapui.support.scripting;

import com.eviware.soapui.support.types.StringToStringsMap;

public interface MockResponseLite {

    void setResponseHeaders(StringToStringsMap headers);
    void setMediaType(String mediaType);
    void setResponseHttpStatus(int httpStatus);
    void setResponseContent(String responseContent);

    StringToStringsMap getResponseHeaders();
    String getMediaType();
    int getResponseHttpStatus();
    String getResponseContent();

    boolean isModified();
}
