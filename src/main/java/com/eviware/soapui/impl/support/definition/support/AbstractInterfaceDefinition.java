package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.AbstractInterface;

/**
 * The loaded definition of an interface.
 */
public abstract class AbstractInterfaceDefinition<T extends AbstractInterface<?, ?>> {

    private final T iface;
    private AbstractDefinitionCache<T> definitionCache;

    protected AbstractInterfaceDefinition(T iface) {
        this.iface = iface;
    }

    public T getInterface() {
        return iface;
    }

    /**
     * The cache that keeps the definition's documents in the interface's config, or null when the
     * definition keeps none.
     */
    public AbstractDefinitionCache<T> getDefinitionCache() {
        return definitionCache;
    }

    protected void setDefinitionCache(AbstractDefinitionCache<T> definitionCache) {
        this.definitionCache = definitionCache;
    }
}
