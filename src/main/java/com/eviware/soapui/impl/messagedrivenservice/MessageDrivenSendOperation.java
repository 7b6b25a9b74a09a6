/*
 * Publish-side operation of a message-driven channel, built on a publish operation config. When
 * the item is moved, it rebinds its own config and its config adapter to the new config object, so
 * later reads and writes use the moved XML.
 */
package com.eviware.soapui.impl.messagedrivenservice;

import com.eviware.soapui.config.MessageDrivenPublishOperationConfig;
import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.environmentspec.BaseEnvironmentSpecConfigAdapter;

public class MessageDrivenSendOperation extends BaseMessageDrivenOperation<MessageDrivenPublishOperationConfig> {
    public MessageDrivenSendOperation(MessageDrivenPublishOperationConfig config, MessageDrivenChannel channel, String icon) {
        super(config, channel, icon);
    }

    @Override
    public void resetConfigOnMove(ModelItemConfig config) {
        final MessageDrivenPublishOperationConfig operationConfig = (MessageDrivenPublishOperationConfig) config;
        setConfig(operationConfig);
        final BaseEnvironmentSpecConfigAdapter configAdapter = getConfigAdapter();
        // The adapter may be absent; when present, it is cast to the operation adapter type.
        if (configAdapter != null) {
            ((MessageDrivenOperationConfigAdapter) configAdapter).setConfig(operationConfig);
        }
    }
}
