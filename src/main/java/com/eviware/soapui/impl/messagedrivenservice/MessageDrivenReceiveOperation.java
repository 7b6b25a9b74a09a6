/*
 * Models the consumer-side (subscribe/receive) operation of a channel, typed to the subscribe
 * operation config. The only behaviour it adds is resetConfigOnMove, which replaces its config
 * with the moved one and re-points the auth profile adapter at that same config.
 */
package com.eviware.soapui.impl.messagedrivenservice;

import com.eviware.soapui.config.MessageDrivenSubscribeOperationConfig;
import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.environmentspec.BaseEnvironmentSpecConfigAdapter;

public class MessageDrivenReceiveOperation extends BaseMessageDrivenOperation<MessageDrivenSubscribeOperationConfig> {
    public MessageDrivenReceiveOperation(MessageDrivenSubscribeOperationConfig config, MessageDrivenChannel channel, String icon) {
        super(config, channel, icon);
    }

    @Override
    public void resetConfigOnMove(ModelItemConfig config) {
        MessageDrivenSubscribeOperationConfig operationConfig = (MessageDrivenSubscribeOperationConfig) config;
        setConfig(operationConfig);
        BaseEnvironmentSpecConfigAdapter configAdapter = getConfigAdapter();
        if (configAdapter != null) {
            ((MessageDrivenOperationConfigAdapter) configAdapter).setConfig(operationConfig);
        }
    }
}
