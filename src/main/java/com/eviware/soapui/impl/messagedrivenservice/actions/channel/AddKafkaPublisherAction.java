/*
 * Publisher action: adds a producer operation to channels whose interface is not AsyncAPI 3.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = MessageDrivenChannel.class)
public class AddKafkaPublisherAction
        extends AbstractAddKafkaChannelOperationAction {

   public AddKafkaPublisherAction() {
      // Flags: producer true, v3 false.
      super("Add Publisher", "Add Kafka Publisher", true, false);
   }
}
