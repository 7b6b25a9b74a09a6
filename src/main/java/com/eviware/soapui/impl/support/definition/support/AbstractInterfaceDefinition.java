package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.AbstractInterface;

/**
 * The loaded definition of an interface.
 */
public abstract class AbstractInterfaceDefinition<T extends AbstractInterface<?, ?>> {

    private final T iface;

    protected AbstractInterfaceDefinition(T iface) {
        this.iface = iface;
    }

    public T getInterface() {
        return iface;
    }
}
