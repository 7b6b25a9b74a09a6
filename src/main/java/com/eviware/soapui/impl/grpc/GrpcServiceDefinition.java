package com.eviware.soapui.impl.grpc;

import com.eviware.soapui.impl.support.definition.support.AbstractInterfaceDefinition;
import com.google.protobuf.DescriptorProtos;

/**
 * The compiled definition of a gRPC service: the descriptor set of its .proto file and imports.
 */
public class GrpcServiceDefinition extends AbstractInterfaceDefinition<GrpcService> {
    private final DescriptorProtos.FileDescriptorSet descriptorSet;

    public GrpcServiceDefinition(GrpcService service, DescriptorProtos.FileDescriptorSet descriptorSet) {
        super(service);
        this.descriptorSet = descriptorSet;
    }

    public DescriptorProtos.FileDescriptorSet getDescriptorSet() {
        return descriptorSet;
    }
}
