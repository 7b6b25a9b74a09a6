package com.eviware.soapui.impl.support;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.graphql.GraphQLServiceFactory;
import com.eviware.soapui.impl.grpc.GrpcServiceFactory;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenServiceFactory;
import com.eviware.soapui.impl.rest.RestServiceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

import java.util.HashMap;
import java.util.Map;

/**
 * The interface factories by the type name that an interface config carries.
 */
public class InterfaceFactoryRegistry {

    private static final Map<String, InterfaceFactory<?>> factories = new HashMap<>();

    static {
        register("grpcservice", new GrpcServiceFactory());
        register("graphql", new GraphQLServiceFactory());
        register("messagedrivenservice", new MessageDrivenServiceFactory());
        register("rest", new RestServiceFactory());
    }

    private static void register(String type, InterfaceFactory<?> factory) {
        factories.put(type, factory);
    }

    public static AbstractInterface<?, ?> build(WsdlProject project, InterfaceConfig config) {
        return getFactory(config.getType()).build(project, config);
    }

    public static AbstractInterface<?, ?> createNew(WsdlProject project, String type, String name) {
        AbstractInterface<?, ?> iface = getFactory(type).createNew(project, name);
        iface.getConfig().setType(type);
        return iface;
    }

    private static InterfaceFactory<?> getFactory(String type) {
        InterfaceFactory<?> factory = factories.get(type);
        if (factory == null) {
            throw new IllegalArgumentException("Unknown interface type: " + type);
        }
        return factory;
    }
}
