package com.eviware.soapui.impl.rest.refactoring.definition.model.project;

import java.util.ArrayList;
import java.util.List;

/**
 * A REST service as the refactoring of a definition sees it: a tree of resources and methods that
 * is built from a definition or an existing service and is not part of any project.
 */
public class RestRefactoringService {

    private final String name;
    private final List<RestRefactoringResource> resources = new ArrayList<>();
    private final List<String> endpoints = new ArrayList<>();
    private String basePath;

    public RestRefactoringService(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public List<String> getEndpoints() {
        return endpoints;
    }

    public void addEndpoint(String endpoint) {
        endpoints.add(endpoint);
    }

    public List<RestRefactoringResource> getResources() {
        return resources;
    }

    public void addResource(RestRefactoringResource resource) {
        resources.add(resource);
    }
}
