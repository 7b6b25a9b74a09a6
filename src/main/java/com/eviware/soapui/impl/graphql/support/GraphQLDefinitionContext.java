package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;

/**
 * Loads the schema of a GraphQL service from its definition URL, a file or a live endpoint.
 */
public class GraphQLDefinitionContext
        extends AbstractDefinitionContext<GraphQLService, GraphQLClientLoader, GraphQLInterfaceDefinition> {

    public GraphQLDefinitionContext(String url, GraphQLService service) {
        super(url, service);
    }

    @Override
    protected GraphQLInterfaceDefinition loadDefinition(GraphQLClientLoader loader) throws Exception {
        return new GraphQLInterfaceDefinition(getInterface(), loader.loadDefinition(loader.getBaseURI()));
    }

    @Override
    protected GraphQLClientLoader createDefaultLoader() {
        return new GraphQLClientLoader(getUrl());
    }
}
