/*
 * Opens the Kafka channels dialog for a service and, after the user confirms, adds operations to
 * the chosen channels. Each result item carries a channel path and a set of selected operation
 * names. Every name goes through KafkaOperationType.fromAsyncApi, so both AsyncAPI 2 and 3
 * spellings are accepted. PUBLISH adds a producer operation and SUBSCRIBE adds a consumer
 * operation.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.service;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.messagedrivenservice.common.KafkaOperationType;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.ui.common.dialog.additem.ManageResourcesDialog;
import com.eviware.soapui.ui.common.dialog.additem.ManageResourcesDialogFactory;
import com.eviware.soapui.ui.common.dialog.additem.ResourceItem;

import java.util.List;
import java.util.Set;

@ActionConfiguration(targetType = MessageDrivenService.class)
public class AddChannelKafkaServiceAction
        extends AbstractSoapUIAction<MessageDrivenService> {

   private static final String NAME = "Add Channel";
   private static final String DESCRIPTION = "Add Kafka Topic";

   public AddChannelKafkaServiceAction() {
      super(NAME, DESCRIPTION);
   }

   @Override
   public void perform(MessageDrivenService service, Object o) {
      ManageResourcesDialog manageResourcesDialog = ManageResourcesDialogFactory.createKafkaChannelsDialog(service);
      manageResourcesDialog.setVisible(true);
      // Cancelling or closing the dialog leaves the service unchanged, because results are read
      // only after OK.
      if (!manageResourcesDialog.isOkClick()) {
         return;
      }
      List<ResourceItem> itemsList = manageResourcesDialog.getResultItems();

      for (ResourceItem item : itemsList) {
         String channelPath = item.getPath();
         MessageDrivenChannel messageDrivenChannel = service.getChannel(channelPath);
         Set<String> chosenOperationNames = item.getSelectedItems();
         for (String operationName : chosenOperationNames) {
            // For example, "send" maps to PUBLISH and "receive" to SUBSCRIBE. An unknown name
            // throws IllegalArgumentException, which ends the loop but keeps the operations
            // already added.
            KafkaOperationType operationType = KafkaOperationType.fromAsyncApi(operationName);
            switch (operationType) {
               case PUBLISH:
                  messageDrivenChannel.addNewProducerOperation();
                  break;
               case SUBSCRIBE:
                  messageDrivenChannel.addNewConsumerOperation();
                  break;
            }
         }
      }
   }
}
