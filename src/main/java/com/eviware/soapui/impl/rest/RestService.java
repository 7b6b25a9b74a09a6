package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * A REST service of a project, created and loaded as the interface type "rest".
 */
public class RestService extends AbstractRestService {

    public static final String TYPE = "rest";

    public RestService(WsdlProject project, RestServiceConfig config) {
        super(config, project);
    }

    @Override
    public String getInterfaceType() {
        return TYPE;
    }
}
