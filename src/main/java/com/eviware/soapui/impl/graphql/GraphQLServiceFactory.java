/*
 * Creates GraphQL services, either on an interface config already in the project or on a new
 * interface config of the GraphQL type added to the project.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLServiceConfig;
import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.support.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Creates the GraphQL services of a project.
 */
public class GraphQLServiceFactory implements InterfaceFactory<GraphQLService> {

    @Override
    public GraphQLService build(WsdlProject project, InterfaceConfig config) {
        // Expects a config that is already a GraphQLServiceConfig; any other interface config
        // fails this cast.
        return new GraphQLService(project, (GraphQLServiceConfig) config);
    }

    @Override
    public GraphQLService createNew(WsdlProject project, String name) {
        // changeType turns the new interface element into the GraphQL service type, which makes
        // the cast valid and stores it with that type in the project.
        GraphQLServiceConfig config = (GraphQLServiceConfig) project.getConfig().addNewInterface()
                .changeType(GraphQLServiceConfig.type);
        config.setName(name);
        return new GraphQLService(project, config);
    }
}
