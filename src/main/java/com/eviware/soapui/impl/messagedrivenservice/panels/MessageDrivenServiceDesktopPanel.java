/*
 * Shows a message-driven service on the desktop through a single AsyncAPI definition view, built
 * once when the panel is constructed. The title reads the service's current name on each call, so
 * a rename shows on the next call. Closing is never refused. dependsOn reports both the service
 * and its project.
 */
package com.eviware.soapui.impl.messagedrivenservice.panels;

import com.eviware.soapui.impl.asyncapi.AsyncApiDefinitionContentPanel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.ui.desktop.DesktopPanel;

import javax.swing.JComponent;

/**
 * Shows the AsyncAPI definition of a message-driven service.
 */
public class MessageDrivenServiceDesktopPanel implements DesktopPanel {

    private final MessageDrivenService service;
    private final AsyncApiDefinitionContentPanel definitionPanel;

    public MessageDrivenServiceDesktopPanel(MessageDrivenService service) {
        this.service = service;
        definitionPanel = new AsyncApiDefinitionContentPanel(service);
    }

    @Override
    public String getTitle() {
        return service.getName();
    }

    @Override
    public ModelItem getModelItem() {
        return service;
    }

    @Override
    public JComponent getComponent() {
        return definitionPanel;
    }

    @Override
    public boolean onClose(boolean canCancel) {
        // There is nothing to save or cancel, so closing succeeds even when canCancel is true.
        return true;
    }

    @Override
    public boolean dependsOn(ModelItem modelItem) {
        return modelItem == service || modelItem == service.getProject();
    }
}
