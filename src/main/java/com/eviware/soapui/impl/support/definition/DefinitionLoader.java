package com.eviware.soapui.impl.support.definition;

/**
 * Loads the definition of an interface from where it lives.
 */
public interface DefinitionLoader {

    /**
     * The path or URL that the definition is loaded from.
     */
    String getBaseURI();
}
