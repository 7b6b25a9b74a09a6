/*
 * Builds RestServiceEx objects both for configs read from a project and for newly added
 * interfaces. A generic interface config is converted to the REST config type when needed.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.support.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Builds the REST services of a project.
 */
public class RestServiceFactory implements InterfaceFactory<RestServiceEx> {

    @Override
    public RestServiceEx build(WsdlProject project, InterfaceConfig config) {
        // A config that is not yet a RestServiceConfig is retyped first, so the cast below holds
        // in both cases.
        if (!(config instanceof RestServiceConfig)) {
            config = (InterfaceConfig) config.changeType(RestServiceConfig.type);
        }
        return new RestServiceEx(project, (RestServiceConfig) config);
    }

    @Override
    public RestServiceEx createNew(WsdlProject project, String name) {
        RestServiceConfig config = (RestServiceConfig) project.getConfig().addNewInterface().changeType(RestServiceConfig.type);
        config.setName(name);
        return new RestServiceEx(project, config);
    }
}
