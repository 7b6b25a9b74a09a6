package com.eviware.soapui.impl.swagger;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;

/**
 * Loads the Swagger definition of a REST service: a Swagger 2.0 document, whose version is in its
 * "swagger" field, or a Swagger 1.x API declaration, whose version is in "swaggerVersion".
 */
public class SwaggerDefinitionContext extends AbstractDefinitionContext<RestServiceEx, UrlClientLoader,
        JsonSchemaBasedInterfaceDefinition<RestServiceEx>> {

    public SwaggerDefinitionContext(String url, RestServiceEx service) {
        super(url, service);
    }

    @Override
    protected JsonSchemaBasedInterfaceDefinition<RestServiceEx> loadDefinition(UrlClientLoader loader) throws Exception {
        return JsonSchemaBasedInterfaceDefinition.read(getInterface(), loader.loadDefinition(getUrl()), "swagger", "swaggerVersion");
    }

    @Override
    protected UrlClientLoader createDefaultLoader() {
        return new UrlClientLoader(getUrl());
    }
}
