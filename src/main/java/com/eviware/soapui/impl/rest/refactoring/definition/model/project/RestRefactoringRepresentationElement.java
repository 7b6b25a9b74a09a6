package com.eviware.soapui.impl.rest.refactoring.definition.model.project;

import com.eviware.soapui.impl.rest.RestRepresentation;

/**
 * A request or response representation of a refactoring method.
 */
public class RestRefactoringRepresentationElement {

    private RestRepresentation.Type type;
    private String mediaType;
    private String statusCode;
    private String description;
    private String sampleContent;

    public RestRepresentation.Type getType() {
        return type;
    }

    public void setType(RestRepresentation.Type type) {
        this.type = type;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSampleContent() {
        return sampleContent;
    }

    public void setSampleContent(String sampleContent) {
        this.sampleContent = sampleContent;
    }
}
