package com.eviware.soapui.impl.asyncapi;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.definition.support.AbstractInterfaceDefinition;

/**
 * The AsyncAPI definition of a message-driven service, read from the service's cache.
 */
public class AsyncApiInterfaceDefinition extends AbstractInterfaceDefinition<MessageDrivenService> {

    public AsyncApiInterfaceDefinition(MessageDrivenService service, AsyncApiDefinitionCache definitionCache) {
        super(service);
        setDefinitionCache(definitionCache);
    }
}
