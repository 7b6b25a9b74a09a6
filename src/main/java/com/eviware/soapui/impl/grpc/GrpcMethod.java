package com.eviware.soapui.impl.grpc;

import com.eviware.soapui.config.GrpcMethodConfig;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;

import java.util.Collections;
import java.util.List;

/**
 * A method of a gRPC service. Its input and output types, and whether each is streamed, are kept
 * in its config.
 */
public class GrpcMethod extends AbstractWsdlModelItem<GrpcMethodConfig> implements Operation {
    public static final String ICON_NAME = "/grpc_method.svg";

    public GrpcMethod(GrpcMethodConfig config, GrpcService service) {
        super(config, service, ICON_NAME);
    }

    @Override
    public GrpcService getInterface() {
        return (GrpcService) getParent();
    }

    /**
     * A gRPC call always sends a request and receives a response, streamed or not.
     */
    @Override
    public boolean isUnidirectional() {
        return false;
    }

    @Override
    public boolean isBidirectional() {
        return true;
    }

    @Override
    public List<Request> getRequestList() {
        return Collections.emptyList();
    }

    @Override
    public String createRequest(boolean useDefaults) {
        return null;
    }

    @Override
    public String createResponse(boolean useDefaults) {
        return null;
    }
}
