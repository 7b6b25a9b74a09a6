/*
 * Gives the endpoints overview of an interface add and edit actions that ask for an endpoint in a
 * prompt dialog and write the answer straight to the interface's endpoint list, while the table
 * and its model come from the base panel.
 */
package com.eviware.soapui.impl.wsdl.endpoint;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.svg.SVGCollectionManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The endpoints of a service, added and edited through the dialogs.
 */
public class ServiceEndpointsPanel extends ApiEndpointOverviewPanel {

    public ServiceEndpointsPanel(Interface<?> iface) {
        super(iface);
    }

    @Override
    protected void initActions() {
        // The base set-up runs first, so these two assignments take the place of any add and edit
        // actions it leaves in the fields.
        super.initActions();
        addAction = new AddAction();
        editAction = new EditAction();
    }

    private class AddAction extends AbstractAction {

        AddAction() {
            putValue(SMALL_ICON, ADD_ITEM_ICON);
            putValue(SHORT_DESCRIPTION, "Adds an endpoint to the list");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            String endpoint = UISupport.prompt("Enter the endpoint to add", "Add Endpoint", "http://");
            if (StringUtils.hasContent(endpoint)) {
                iface.addEndpoint(endpoint.trim());
            }
        }
    }

    /**
     * An edited endpoint takes the end of the list; one that the list holds already only removes the
     * old one.
     */
    private class EditAction extends AbstractAction {

        EditAction() {
            putValue(SMALL_ICON, UISupport.createImageIcon(SVGCollectionManager.EDIT_ICON_PATH));
            putValue(SHORT_DESCRIPTION, "Edits the selected endpoint");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            int row = table.getSelectedRow();
            // A selected row of -1 means nothing is selected, so there is nothing to edit.
            if (row == -1) {
                return;
            }
            String oldEndpoint = (String) tableModel.getValueAt(row, 0);
            String endpoint = UISupport.prompt("Edit the endpoint", "Edit Endpoint", oldEndpoint);
            // An answer equal to the old endpoint after trimming changes nothing; otherwise the
            // remove and add move it, so editing a in [a, b, c] to d gives [b, c, d].
            if (StringUtils.hasContent(endpoint) && !endpoint.trim().equals(oldEndpoint)) {
                iface.removeEndpoint(oldEndpoint);
                iface.addEndpoint(endpoint.trim());
            }
        }
    }
}
