package com.eviware.soapui.impl.graphql.utils;

import com.eviware.soapui.config.GraphQLOperationGroupEnumConfig;
import com.eviware.soapui.impl.graphql.GraphQLRequest;

import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

/**
 * Helpers over GraphQL schemas and the requests made from them.
 */
public class GraphQLUtils {

    /**
     * The types of the schema in the SDL text; throws when the text is not valid SDL.
     */
    public static TypeDefinitionRegistry getGraphQLDefinition(String sdl) {
        return new SchemaParser().parse(sdl);
    }

    /**
     * True when the request belongs to the service's query group.
     */
    public static boolean isQuery(GraphQLRequest request) {
        return request.getOperation().getOperationGroup().getType() == GraphQLOperationGroupEnumConfig.QUERY;
    }
}
