/*
 * Dialog for choosing a message-driven operation from the project's navigator tree, restricted to
 * operations of the same kind as the one passed in. The filter records once whether that operation
 * is a send operation. It then accepts an operation only if its kind matches, a channel if any of
 * its operations match, and a service if any of its channels qualify. The dialog starts with the
 * given operation selected.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenSendOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.ApisNavigatorTree;

import java.awt.Dimension;
import java.util.Iterator;

public class AddMessageDrivenOperationDialog extends AddTestRequestDialog {

    @Override
    protected int getLevelOfAppropriateModelItem() {
        return 2;
    }

    /**
     * The same selected operation both configures the filter and becomes the initial selection, so
     * the preselected node is always of the accepted kind.
     */
    public AddMessageDrivenOperationDialog(String title, String description, WsdlProject project, BaseMessageDrivenOperation<?> selectedOperation) {
        super(title, description, null, project, new MessageDrivenOperationFilter(project, selectedOperation));
        setPreferredSize(new Dimension(390, 560));
        setSelection(selectedOperation);
    }

    /**
     * Tree filter deciding visibility by operation kind; services and channels stay visible only
     * when they lead to at least one acceptable operation.
     */
    private static class MessageDrivenOperationFilter extends ApisNavigatorTree.ProjectModelFilter {
        private final boolean isPublishOperation;

        public MessageDrivenOperationFilter(WsdlProject project, BaseMessageDrivenOperation<?> selectedOperation) {
            setSelectedProject(project);
            // A null operation fails instanceof, so the filter then accepts only non-send
            // operations.
            this.isPublishOperation = selectedOperation instanceof MessageDrivenSendOperation;
        }

        /**
         * Example: in publish mode a send operation passes and any other operation is rejected. In
         * the other mode the result is reversed.
         */
        private boolean checkOperation(BaseMessageDrivenOperation<?> operation) {
            if (operation instanceof MessageDrivenSendOperation) {
                return this.isPublishOperation;
            } else {
                return !this.isPublishOperation;
            }
        }

        /**
         * Returns on the first matching operation. A channel with no operations yields false and
         * is hidden. The cast assumes every element of the list is a BaseMessageDrivenOperation.
         */
        private boolean checkChannel(MessageDrivenChannel channel) {
            Iterator<?> iterator = channel.getOperationList().iterator();
            while (iterator.hasNext()) {
                BaseMessageDrivenOperation<?> operation = (BaseMessageDrivenOperation<?>) iterator.next();
                if (checkOperation(operation)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A service's operation list is treated as holding channels, and the cast relies on that.
         * The service passes as soon as one channel contains a matching operation.
         */
        private boolean checkService(MessageDrivenService service) {
            Iterator<?> iterator = service.getOperationList().iterator();
            while (iterator.hasNext()) {
                MessageDrivenChannel channel = (MessageDrivenChannel) iterator.next();
                if (checkChannel(channel)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected boolean checkModelItem(ModelItem modelItem) {
            if (modelItem instanceof MessageDrivenService) {
                return checkService((MessageDrivenService) modelItem);
            } else if (modelItem instanceof MessageDrivenChannel) {
                return checkChannel((MessageDrivenChannel) modelItem);
            } else if (modelItem instanceof BaseMessageDrivenOperation) {
                return checkOperation((BaseMessageDrivenOperation<?>) modelItem);
            } else {
                return false;
            }
        }
    }
}
