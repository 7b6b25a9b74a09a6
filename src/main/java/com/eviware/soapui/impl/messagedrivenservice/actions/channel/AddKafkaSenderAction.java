/*
 * Sender action: adds a producer operation to channels whose interface is AsyncAPI 3.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = MessageDrivenChannel.class)
public class AddKafkaSenderAction
        extends AbstractAddKafkaChannelOperationAction {

   public AddKafkaSenderAction() {
      // Flags: producer true, v3 true.
      super("Add Sender", "Add Kafka Sender", true, true);
   }
}
