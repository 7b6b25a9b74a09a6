package com.eviware.soapui.impl.grpc;

import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.GrpcDefinitionLoader;

import java.util.List;

/**
 * Loads the definition of a gRPC service from its .proto file. The search folders of the last load
 * are kept in the service's config, so that a reopened project loads it the same way.
 */
public class GrpcDefinitionContext extends AbstractDefinitionContext<GrpcService, GrpcDefinitionLoader, GrpcServiceDefinition> {

    public GrpcDefinitionContext(String url, GrpcService service) {
        super(url, service);
    }

    @Override
    protected GrpcServiceDefinition loadDefinition(GrpcDefinitionLoader loader) throws Exception {
        final GrpcServiceDefinition definition = new GrpcServiceDefinition(getInterface(), loader.loadDescriptorSet());
        final List<String> searchFolders = loader.getSearchFolders();
        getInterface().getConfig().setSearchFolderArray(searchFolders == null ? new String[0] : searchFolders.toArray(new String[0]));
        return definition;
    }

    @Override
    protected GrpcDefinitionLoader createDefaultLoader() {
        return new GrpcDefinitionLoader(getUrl(), getInterface().getConfig().getSearchFolderList());
    }
}
