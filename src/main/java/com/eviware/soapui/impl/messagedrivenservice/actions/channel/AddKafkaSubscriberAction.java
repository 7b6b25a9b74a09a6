/*
 * Subscriber action: adds a consumer operation to channels whose interface is not AsyncAPI 3.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.plugins.ActionConfiguration;

@ActionConfiguration(targetType = MessageDrivenChannel.class)
public class AddKafkaSubscriberAction
        extends AbstractAddKafkaChannelOperationAction {

   public AddKafkaSubscriberAction() {
      // Flags: producer false, v3 false.
      super("Add Subscriber", "Add Kafka Subscriber", false, false);
   }

}
