/*
 * Renames a message-driven channel. The prompt starts from the current name, and the answer is
 * stripped of surrounding white space and checked by the channel before it is set.
 */
package com.eviware.soapui.impl.messagedrivenservice.actions.channel;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = MessageDrivenChannel.class)
public class RenameChannelAction
        extends AbstractSoapUIAction<MessageDrivenChannel> {

   public RenameChannelAction() {
      super("Rename", "Rename this channel");
   }

   @Override
   public void perform(MessageDrivenChannel channel, Object param) {
      // A null answer from the prompt leaves the name as it was.
      String name = UISupport.prompt("New name of the channel", getName(), channel.getName());
      // The channel refuses an invalid or taken name and tells the user why.
      if (name != null && channel.isValidPropertyValue(channel, MessageDrivenChannel.CHANNEL_NAME_PROPERTY_NAME,
              channel.getName(), name.strip())) {
         // The stripped value is set, so "  orders " becomes "orders", the same text that passed
         // validation.
         channel.setName(name.strip());
      }
   }
}
