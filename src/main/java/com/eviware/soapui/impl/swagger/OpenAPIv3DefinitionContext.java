/*
 * Turns the text at the context's URL into an OpenAPI 3 definition for a REST service. The base
 * context calls createDefaultLoader when neither it nor the URL cache holds a definition, then
 * loadDefinition, and caches the result by URL.
 */
package com.eviware.soapui.impl.swagger;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;

/**
 * Loads the OpenAPI 3 definition of a REST service; its version is in its "openapi" field.
 */
public class OpenAPIv3DefinitionContext extends AbstractDefinitionContext<RestServiceEx, UrlClientLoader,
        JsonSchemaBasedInterfaceDefinition<RestServiceEx>> {

    public OpenAPIv3DefinitionContext(String url, RestServiceEx service) {
        super(url, service);
    }

    @Override
    protected JsonSchemaBasedInterfaceDefinition<RestServiceEx> loadDefinition(UrlClientLoader loader) throws Exception {
        // A document with no value in "openapi" throws InvalidDefinitionException before anything
        // is assigned, so the context keeps its previous definition.
        return JsonSchemaBasedInterfaceDefinition.read(getInterface(), loader.loadDefinition(getUrl()), "openapi");
    }

    @Override
    protected UrlClientLoader createDefaultLoader() {
        return new UrlClientLoader(getUrl());
    }
}
