package com.eviware.soapui.impl.messagedrivenservice;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.MessageDrivenServiceConfig;
import com.eviware.soapui.impl.support.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Creates the message-driven services of a project.
 */
public class MessageDrivenServiceFactory implements InterfaceFactory<MessageDrivenService> {

    /**
     * A config read from a file is of the service's type when it was saved with it.
     */
    @Override
    public MessageDrivenService build(WsdlProject project, InterfaceConfig config) {
        return new MessageDrivenService(project, config instanceof MessageDrivenServiceConfig serviceConfig
                ? serviceConfig : (MessageDrivenServiceConfig) config.changeType(MessageDrivenServiceConfig.type));
    }

    @Override
    public MessageDrivenService createNew(WsdlProject project, String name) {
        MessageDrivenServiceConfig config = (MessageDrivenServiceConfig) project.getConfig().addNewInterface()
                .changeType(MessageDrivenServiceConfig.type);
        config.setName(name);
        return new MessageDrivenService(project, config);
    }
}
