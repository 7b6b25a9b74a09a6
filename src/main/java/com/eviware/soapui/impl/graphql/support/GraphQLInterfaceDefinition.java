/*
 * Holds a loaded GraphQL schema for a service: the SDL text and the type registry parsed from it
 * when the definition is made.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.definition.support.AbstractInterfaceDefinition;

import graphql.schema.idl.TypeDefinitionRegistry;

/**
 * The loaded schema of a GraphQL service: its SDL text and the types read from it.
 */
public class GraphQLInterfaceDefinition extends AbstractInterfaceDefinition<GraphQLService> {

    private final String sdl;
    private final TypeDefinitionRegistry typeDefinitionRegistry;

    public GraphQLInterfaceDefinition(GraphQLService service, String sdl) {
        super(service);
        this.sdl = sdl;
        // Parsing here means SDL that is not valid fails the load of the definition itself, not a
        // later read of the registry.
        this.typeDefinitionRegistry = GraphQLUtils.getGraphQLDefinition(sdl);
    }

    public String getSdl() {
        return sdl;
    }

    public TypeDefinitionRegistry getTypeDefinitionRegistry() {
        return typeDefinitionRegistry;
    }
}
