package com.eviware.soapui.impl.rest.refactoring.definition.model.project;

import com.eviware.soapui.impl.rest.RestRequestInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A method of a refactoring resource, with its parameters and representations.
 */
public class RestRefactoringMethod {

    private final String name;
    private final List<RestRefactoringParameter> parameters = new ArrayList<>();
    private final List<RestRefactoringRepresentationElement> representationElements = new ArrayList<>();
    private RestRequestInterface.HttpMethod method;
    private RestRefactoringService service;
    private String description;

    public RestRefactoringMethod(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public RestRequestInterface.HttpMethod getMethod() {
        return method;
    }

    public void setMethod(RestRequestInterface.HttpMethod method) {
        this.method = method;
    }

    public RestRefactoringService getInterface() {
        return service;
    }

    public void setInterface(RestRefactoringService service) {
        this.service = service;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RestRefactoringParameter> getParameters() {
        return parameters;
    }

    public void addParameter(RestRefactoringParameter parameter) {
        parameters.add(parameter);
    }

    public List<RestRefactoringRepresentationElement> getRepresentationElements() {
        return representationElements;
    }

    public void addRepresentationElement(RestRefactoringRepresentationElement representationElement) {
        representationElements.add(representationElement);
    }
}
