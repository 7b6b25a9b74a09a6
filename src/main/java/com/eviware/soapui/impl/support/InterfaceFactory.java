package com.eviware.soapui.impl.support;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Creates the interfaces of one type for a project.
 */
public interface InterfaceFactory<T extends AbstractInterface<?, ?>> {

    /**
     * Builds the interface over a config the project already holds.
     */
    T build(WsdlProject project, InterfaceConfig config);

    /**
     * Adds a new config of this type to the project's config and builds the interface over it.
     */
    T createNew(WsdlProject project, String name);
}
