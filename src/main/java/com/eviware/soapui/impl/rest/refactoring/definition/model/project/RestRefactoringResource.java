package com.eviware.soapui.impl.rest.refactoring.definition.model.project;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource of a refactoring service, at a path relative to its parent.
 */
public class RestRefactoringResource {

    private final String name;
    private final List<RestRefactoringResource> resources = new ArrayList<>();
    private final List<RestRefactoringMethod> methods = new ArrayList<>();
    private final List<RestRefactoringParameter> parameters = new ArrayList<>();
    private RestRefactoringService service;
    private String path;

    public RestRefactoringResource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public RestRefactoringService getInterface() {
        return service;
    }

    public void setInterface(RestRefactoringService service) {
        this.service = service;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<RestRefactoringResource> getResources() {
        return resources;
    }

    public void addResource(RestRefactoringResource resource) {
        resources.add(resource);
    }

    public List<RestRefactoringMethod> getMethods() {
        return methods;
    }

    public void addMethod(RestRefactoringMethod method) {
        methods.add(method);
    }

    public List<RestRefactoringParameter> getParameters() {
        return parameters;
    }

    public void addParameter(RestRefactoringParameter parameter) {
        parameters.add(parameter);
    }
}
