package com.eviware.soapui.impl.wsdl.support.wsdl;

/**
 * Loads definition documents for an import.
 */
public abstract class WsdlLoader {
}
