/*
 * Builds a tree of resources from its config. The constructor wraps the config's parameters,
 * nested resources and methods, and each nested resource does the same with itself as parent, so
 * one call loads the whole tree. Every node keeps the same service, which the add methods use to
 * tell its listeners about new children and methods. As an Operation the resource is always
 * bidirectional.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestMethodConfig;
import com.eviware.soapui.config.RestParameterConfig;
import com.eviware.soapui.config.RestResourceConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A resource of a REST service at a path relative to its parent: the service's base path or the
 * parent resource. Its child resources and methods are its children in the navigator.
 */
public class RestResource extends AbstractWsdlModelItem<RestResourceConfig> implements Operation {

    /**
     * The owning service, shared by every resource in the tree; the model parent may instead be
     * another resource.
     */
    private final AbstractRestService service;
    private final List<RestResource> resources = new ArrayList<>();
    private final List<RestMethod> methods = new ArrayList<>();
    private final List<RestParameter> parameters = new ArrayList<>();

    RestResource(RestResourceConfig config, AbstractRestService service, RestResource parentResource) {
        // A top resource has the service as its model parent and a nested one has its parent
        // resource; getInterface still reaches the service from any depth.
        super(config, parentResource == null ? service : parentResource, "/rest_resource.svg");
        this.service = service;
        for (RestParameterConfig parameterConfig : config.getParameterList()) {
            parameters.add(new RestParameter(parameterConfig));
        }
        for (RestResourceConfig resourceConfig : config.getResourceList()) {
            resources.add(new RestResource(resourceConfig, service, this));
        }
        for (RestMethodConfig methodConfig : config.getMethodList()) {
            methods.add(new RestMethod(methodConfig, this));
        }
    }

    @Override
    public AbstractRestService getInterface() {
        return service;
    }

    public String getPath() {
        return getConfig().getPath();
    }

    public List<RestResource> getChildResourceList() {
        return new ArrayList<>(resources);
    }

    public List<RestMethod> getRestMethodList() {
        return new ArrayList<>(methods);
    }

    public List<RestParameter> getParameterList() {
        return new ArrayList<>(parameters);
    }

    @Override
    public List<ModelItem> getChildren() {
        // Child resources come before methods in the returned list.
        List<ModelItem> children = new ArrayList<>(resources);
        children.addAll(methods);
        return children;
    }

    public RestResource addNewChildResource(String name, String path) {
        RestResourceConfig resourceConfig = getConfig().addNewResource();
        resourceConfig.setName(name);
        resourceConfig.setPath(path);
        RestResource resource = new RestResource(resourceConfig, service, this);
        resources.add(resource);
        // Listeners are told about this resource, whose children changed, not about the new child.
        service.notifyResourceUpdated(this);
        return resource;
    }

    public RestMethod addNewMethod(String name) {
        RestMethodConfig methodConfig = getConfig().addNewMethod();
        methodConfig.setName(name);
        RestMethod method = new RestMethod(methodConfig, this);
        methods.add(method);
        // Listeners get two events: first this resource was updated, then a method was added.
        service.notifyResourceUpdated(this);
        service.notifyMethodAdded(method);
        return method;
    }

    /**
     * Unlike the other add methods, this one tells no listener about the new parameter.
     */
    public RestParameter addNewParameter(String name) {
        RestParameter parameter = new RestParameter(getConfig().addNewParameter());
        parameter.setName(name);
        parameters.add(parameter);
        return parameter;
    }

    @Override
    public boolean isUnidirectional() {
        return false;
    }

    @Override
    public boolean isBidirectional() {
        return true;
    }

    /**
     * REST requests are not kept in the model: a resource has none.
     */
    @Override
    public List<Request> getRequestList() {
        return Collections.emptyList();
    }

    /**
     * A resource carries no message itself: the representations of its methods do.
     */
    @Override
    public String createRequest(boolean useDefaults) {
        return "";
    }

    @Override
    public String createResponse(boolean useDefaults) {
        return "";
    }
}
