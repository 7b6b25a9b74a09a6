/*
 * Deletes a message-driven operation after the user confirms, by asking its channel to drop the
 * matching slot. A receive operation is removed as the channel's consumer, and any other operation
 * as its producer.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.operation;

import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenReceiveOperation;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = BaseMessageDrivenOperation.class)
public class DeleteOperationAction
        extends AbstractSoapUIAction<BaseMessageDrivenOperation<?>> {

   public DeleteOperationAction() {
      super("Delete", "Delete this operation");
   }

   @Override
   public void perform(BaseMessageDrivenOperation<?> operation, Object param) {
      // Declining the dialog returns before the channel is touched.
      if (!UISupport.confirm("Delete operation \"" + operation.getName() + "\"?", getName())) {
         return;
      }
      // A channel holds at most one consumer and one producer.
      if (operation instanceof MessageDrivenReceiveOperation) {
         operation.getChannel().deleteConsumerOperation();
      } else {
         // Every operation that is not a receive operation is treated as the channel's producer.
         operation.getChannel().deleteProducerOperation();
      }
   }
}
