/*
 * Receiver action: adds a consumer operation to channels whose interface is AsyncAPI 3.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = MessageDrivenChannel.class)
public class AddKafkaReceiverAction
        extends AbstractAddKafkaChannelOperationAction {

   public AddKafkaReceiverAction() {
      // Flags: producer false, v3 true.
      super("Add Receiver", "Add Kafka Receiver", false, true);
   }
}
