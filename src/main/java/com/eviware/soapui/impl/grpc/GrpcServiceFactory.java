/*
 * Makes gRPC services from interface configs already in the project, or adds a new interface
 * config of the gRPC type to the project and builds a service on it.
 */
package com.eviware.soapui.impl.grpc;

import com.eviware.soapui.config.GrpcServiceConfig;
import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.support.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Builds the gRPC services of a project.
 */
public class GrpcServiceFactory implements InterfaceFactory<GrpcService> {

    @Override
    public GrpcService build(WsdlProject project, InterfaceConfig config) {
        return new GrpcService(project, (GrpcServiceConfig) config);
    }

    @Override
    public GrpcService createNew(WsdlProject project, String name) {
        // changeType turns the new interface element into a gRPC service config, which makes the
        // cast valid; the new service then goes through build like a loaded one.
        GrpcServiceConfig config = (GrpcServiceConfig) project.getConfig().addNewInterface().changeType(GrpcServiceConfig.type);
        config.setName(name);
        return build(project, config);
    }
}
