/*
 * Deletes a message-driven channel from its action menu. The deletion happens only after the user
 * confirms, and it goes through the channel's own service, which removes the channel together with
 * its operations. Declining the dialog leaves everything unchanged.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = MessageDrivenChannel.class)
public class DeleteChannelAction
        extends AbstractSoapUIAction<MessageDrivenChannel> {

   public DeleteChannelAction() {
      super("Delete", "Delete this channel and its operations");
   }

   @Override
   public void perform(MessageDrivenChannel channel, Object param) {
      // The dialog title is the action's own name, "Delete".
      if (UISupport.confirm("Delete channel \"" + channel.getName() + "\" and its operations?", getName())) {
         channel.getInterface().deleteChannel(channel);
      }
   }
}
