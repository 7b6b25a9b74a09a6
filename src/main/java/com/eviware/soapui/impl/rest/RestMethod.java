/*
 * Wraps a RestMethodConfig so that each parameter and representation in it has a wrapper held in a
 * list. The lists are filled once in the constructor and extended by the add methods, which first
 * add the element to the config and then wrap it. The getters return copies of these lists, so
 * changing a returned list does not change the method. The model parent is the owning
 * RestResource, which getResource casts back.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestMethodConfig;
import com.eviware.soapui.config.RestParameterConfig;
import com.eviware.soapui.config.RestRepresentationConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP method of a REST resource, with its own parameters and the representations of its
 * requests and responses.
 */
public class RestMethod extends AbstractWsdlModelItem<RestMethodConfig> {

    private final List<RestParameter> parameters = new ArrayList<>();
    private final List<RestRepresentation> representations = new ArrayList<>();

    /**
     * Package-private, so methods are created within this package, by RestResource when it loads
     * or adds them.
     */
    RestMethod(RestMethodConfig config, RestResource resource) {
        super(config, resource, "/rest_method.svg");
        for (RestParameterConfig parameterConfig : config.getParameterList()) {
            parameters.add(new RestParameter(parameterConfig));
        }
        for (RestRepresentationConfig representationConfig : config.getRepresentationList()) {
            representations.add(new RestRepresentation(representationConfig));
        }
    }

    public RestResource getResource() {
        return (RestResource) getParent();
    }

    /**
     * The HTTP method, or null when none is set.
     */
    public RestRequestInterface.HttpMethod getMethod() {
        String method = getConfig().getMethod();
        // The stored text must match a constant exactly, such as "GET"; valueOf throws
        // IllegalArgumentException for any other text, for example "get".
        return method == null ? null : RestRequestInterface.HttpMethod.valueOf(method);
    }

    public void setMethod(RestRequestInterface.HttpMethod method) {
        // Stored by constant name, so a null method throws NullPointerException.
        getConfig().setMethod(method.name());
    }

    public List<RestParameter> getParameterList() {
        return new ArrayList<>(parameters);
    }

    public RestParameter addNewParameter(String name) {
        RestParameter parameter = new RestParameter(getConfig().addNewParameter());
        parameter.setName(name);
        parameters.add(parameter);
        return parameter;
    }

    public List<RestRepresentation> getRepresentationList() {
        return new ArrayList<>(representations);
    }

    public RestRepresentation addNewRepresentation(RestRepresentation.Type type) {
        RestRepresentationConfig representationConfig = getConfig().addNewRepresentation();
        representationConfig.setType(type.name());
        RestRepresentation representation = new RestRepresentation(representationConfig);
        representations.add(representation);
        return representation;
    }
}
