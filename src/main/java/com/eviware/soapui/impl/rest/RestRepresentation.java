package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestRepresentationConfig;

/**
 * The body of a method's request or response in one media type; a response representation names
 * the status codes it is sent with.
 */
public class RestRepresentation {

    public enum Type {
        REQUEST, RESPONSE
    }

    private final RestRepresentationConfig config;

    RestRepresentation(RestRepresentationConfig config) {
        this.config = config;
    }

    public Type getType() {
        return Type.valueOf(config.getType());
    }

    public String getMediaType() {
        return config.getMediaType();
    }

    public void setMediaType(String mediaType) {
        if (mediaType != null) {
            config.setMediaType(mediaType);
        }
    }

    /**
     * The status codes, separated by spaces, or null.
     */
    public String getStatus() {
        return config.getStatus();
    }

    public void setStatus(String status) {
        if (status != null) {
            config.setStatus(status);
        }
    }

    public String getDescription() {
        return config.getDescription();
    }

    public void setDescription(String description) {
        if (description != null) {
            config.setDescription(description);
        }
    }

    public String getSampleContent() {
        return config.getSampleContent();
    }

    public void setSampleContent(String sampleContent) {
        if (sampleContent != null) {
            config.setSampleContent(sampleContent);
        }
    }
}
