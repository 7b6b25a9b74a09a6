package com.eviware.soapui.impl.wsdl.support.wsdl;

import com.eviware.soapui.impl.support.definition.DefinitionLoader;

/**
 * Loads definition documents for an import.
 */
public abstract class WsdlLoader implements DefinitionLoader {
}
