/*
 * Models a gRPC service in a project: one method per method config, built when the service is
 * constructed, and the compiled .proto definition, loaded through a definition context that is
 * made on first request and released with the service.
 */
package com.eviware.soapui.impl.grpc;

import com.eviware.soapui.config.GrpcMethodConfig;
import com.eviware.soapui.config.GrpcServiceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;

import java.util.ArrayList;
import java.util.List;

/**
 * A gRPC service imported from a .proto file; its methods are its operations.
 */
public class GrpcService extends AbstractInterface<GrpcServiceConfig, GrpcMethod> {
    public static final String TYPE = "grpcservice";
    public static final String ICON_NAME = "/grpc_service.svg";

    /**
     * Filled only in the constructor; getOperationList hands out copies.
     */
    private final List<GrpcMethod> methods = new ArrayList<>();
    private GrpcDefinitionContext definitionContext;

    public GrpcService(WsdlProject project, GrpcServiceConfig config) {
        super(config, project, ICON_NAME);
        for (GrpcMethodConfig methodConfig : config.getMethodList()) {
            methods.add(new GrpcMethod(methodConfig, this));
        }
    }

    @Override
    public String getInterfaceType() {
        return TYPE;
    }

    /**
     * The path or URL of the .proto file that the service was imported from.
     */
    @Override
    public String getDefinition() {
        return getConfig().getDefinition();
    }

    @Override
    public synchronized GrpcDefinitionContext getDefinitionContext() {
        if (definitionContext == null) {
            // Built once from the definition path at the first call, then reused for the life of
            // the service.
            definitionContext = new GrpcDefinitionContext(getDefinition(), this);
        }
        return definitionContext;
    }

    @Override
    public List<GrpcMethod> getOperationList() {
        return new ArrayList<>(methods);
    }

    @Override
    public void release() {
        // Releases the definition context, if one was made, before the base class release.
        if (definitionContext != null) {
            definitionContext.release();
        }
        super.release();
    }
}
