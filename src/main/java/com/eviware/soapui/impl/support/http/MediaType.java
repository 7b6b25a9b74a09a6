package com.eviware.soapui.impl.support.http;

/**
 * Something sent or received with a media type, such as "application/json".
 */
public interface MediaType {

    String getMediaType();
}
