/*
 * Base for channel actions that add one producer or consumer operation to a Kafka channel.
 * Subclasses fix two flags: producer selects which operation perform adds and which existing
 * operation class disables the action, and v3 limits the action to channels whose interface does,
 * or does not, use AsyncAPI 3.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenReceiveOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenSendOperation;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

abstract class AbstractAddKafkaChannelOperationAction
        extends AbstractSoapUIAction<MessageDrivenChannel> {

   private final boolean producer;
   private final boolean v3;

   protected AbstractAddKafkaChannelOperationAction(
           String name, String description, boolean producer, boolean v3
   ) {
      super(name, description);
      this.producer = producer;
      this.v3 = v3;
   }

   @Override
   public boolean applies(MessageDrivenChannel channel) {
      return channel.getInterface().isAsyncApi3() == v3;
   }

   @Override
   public void perform(MessageDrivenChannel channel, Object param) {
      if (producer) {
         channel.addNewProducerOperation();
      } else {
         channel.addNewConsumerOperation();
      }
   }

   @Override
   public boolean shouldBeEnabledFor(MessageDrivenChannel channel) {
      // Enabled only while the channel has no operation of the kind this action would add, whether
      // send or receive.
      return channel.getOperationList().stream()
              .noneMatch(op -> producer
                      ? op instanceof MessageDrivenSendOperation
                      : op instanceof MessageDrivenReceiveOperation);
   }
}
