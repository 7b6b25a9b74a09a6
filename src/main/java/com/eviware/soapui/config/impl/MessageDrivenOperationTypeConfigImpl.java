/*
 * XMLBeans holder for the string enumeration behind MessageDrivenOperationTypeConfig; both
 * constructors simply hand the schema type and a flag to the base holder.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.MessageDrivenOperationTypeConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class MessageDrivenOperationTypeConfigImpl extends JavaStringEnumerationHolderEx
        implements MessageDrivenOperationTypeConfig {
    private static final long serialVersionUID = 1L;

    public MessageDrivenOperationTypeConfigImpl(SchemaType sType) {
        super(sType, false);
    }

    /**
     * Passes the flag through unchanged, while the public constructor always passes false.
     */
    protected MessageDrivenOperationTypeConfigImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
