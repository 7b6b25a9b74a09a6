package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestResourceConfig;
import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A REST service: its top resources are its operations. The resources, the base path, the URL of
 * the definition it was made from and the type of that definition (wadlVersion) live in its config.
 */
public abstract class AbstractRestService extends AbstractInterface<RestServiceConfig, RestResource> {

    public static final String DEFINITION_URL_PROPERTY = "definitionUrl";
    public static final String BASE_PATH_PROPERTY = "basePath";
    private static final Pattern BASE_URI = Pattern.compile("([a-zA-Z][\\w+.-]*://[^/?#]*)(.*)");

    private final List<RestResource> resources = new ArrayList<>();
    private AbstractDefinitionContext<?, ?, ?> definitionContext;

    protected AbstractRestService(RestServiceConfig config, WsdlProject project) {
        super(config, project, "/rest_service.svg");
        for (RestResourceConfig resourceConfig : config.getResourceList()) {
            resources.add(new RestResource(resourceConfig, this, null));
        }
    }

    @Override
    public List<RestResource> getOperationList() {
        return new ArrayList<>(resources);
    }

    public RestResource addNewResource(String name, String path) {
        RestResourceConfig resourceConfig = getConfig().addNewResource();
        resourceConfig.setName(name);
        resourceConfig.setPath(path);
        RestResource resource = new RestResource(resourceConfig, this, null);
        resources.add(resource);
        fireOperationAdded(resource);
        return resource;
    }

    /**
     * Tells the listeners that the children of a resource, at any depth, have changed.
     */
    void notifyResourceUpdated(RestResource resource) {
        fireOperationUpdated(resource);
    }

    void notifyMethodAdded(RestMethod method) {
        fireInterfaceEvent(listener -> listener.methodAdded(method));
    }

    public String getBasePath() {
        return getConfig().getBasePath();
    }

    public void setBasePath(String basePath) {
        String old = getBasePath();
        getConfig().setBasePath(basePath);
        notifyPropertyChanged(BASE_PATH_PROPERTY, old, basePath);
    }

    /**
     * Takes a base address apart: its scheme and authority become an endpoint and its path, without
     * a trailing slash, the base path. A base without a scheme is a base path alone.
     */
    public void setBaseUri(String base) {
        String path = base.trim();
        Matcher matcher = BASE_URI.matcher(path);
        if (matcher.matches()) {
            addEndpoint(matcher.group(1));
            path = matcher.group(2);
        }
        setBasePath(path.replaceAll("/+$", ""));
    }

    @Override
    public String getDefinition() {
        return getConfig().getDefinitionUrl();
    }

    public void setDefinitionUrl(String url) {
        String old = getDefinition();
        getConfig().setDefinitionUrl(url);
        notifyPropertyChanged(DEFINITION_URL_PROPERTY, old, url);
    }

    /**
     * Sets the definition URL; with updateCache the definition loaded so far is dropped, so the next
     * request of the context loads it anew. The project's listeners are told that the service was
     * updated.
     */
    public void setDefinition(String url, boolean updateCache) {
        setDefinitionUrl(url);
        if (updateCache) {
            AbstractDefinitionContext.uncache(url, this);
            setDefinitionContext(null);
        }
        getProject().fireInterfaceUpdated(this);
    }

    /**
     * The context of the service's definition, or null when none has been set.
     */
    @Override
    public AbstractDefinitionContext<?, ?, ?> getDefinitionContext() {
        return definitionContext;
    }

    /**
     * Replaces the context, releasing the one it had.
     */
    public void setDefinitionContext(AbstractDefinitionContext<?, ?, ?> definitionContext) {
        if (this.definitionContext != null && this.definitionContext != definitionContext) {
            this.definitionContext.release();
        }
        this.definitionContext = definitionContext;
    }

    @Override
    public void release() {
        setDefinitionContext(null);
        super.release();
    }
}
