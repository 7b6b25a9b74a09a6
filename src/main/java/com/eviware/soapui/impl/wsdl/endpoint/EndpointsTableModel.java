/*
 * Shows an interface's endpoints as table rows, splitting each into scheme and authority with
 * java.net.URI and putting a fixed edit link in the last column. The constructor takes a snapshot
 * of the endpoint array and registers as a property listener. An endpoint-property event takes a
 * new snapshot and refreshes the whole table; release unregisters. removeEndpoint changes the rows
 * only through that event.
 */
package com.eviware.soapui.impl.wsdl.endpoint;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.table.AbstractTableModel;

/**
 * The endpoints of an interface, one a row: the endpoint, its protocol and host, and the edit link.
 * The rows follow the interface's endpoints until release.
 */
public class EndpointsTableModel extends AbstractTableModel implements PropertyChangeListener {

    /**
     * The fourth column has an empty header; getValueAt fills its cells with EDIT_LINK.
     */
    private static final String[] COLUMN_NAMES = {"Endpoint", "Protocol", "Host", ""};
    private static final String EDIT_LINK = "Edit";

    private final Interface<? extends Operation> iface;
    private String[] endpoints;

    public EndpointsTableModel(Interface<? extends Operation> iface) {
        this.iface = iface;
        this.endpoints = iface.getEndpoints();
        iface.addPropertyChangeListener(this);
    }

    @Override
    public int getRowCount() {
        return endpoints.length;
    }

    @Override
    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    /**
     * An endpoint that is not a URI has no protocol or host.
     */
    @Override
    public Object getValueAt(int row, int column) {
        String endpoint = endpoints[row];
        if (column == 0) {
            return endpoint;
        }
        if (column == 3) {
            return EDIT_LINK;
        }
        try {
            URI uri = new URI(endpoint);
            // Column 2 is the authority, so a port stays with the host, as in "host:8443". A
            // relative endpoint parses but yields null for both.
            return column == 1 ? uri.getScheme() : uri.getAuthority();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public void removeEndpoint(int row) {
        iface.removeEndpoint(endpoints[row]);
    }

    public void release() {
        iface.removePropertyChangeListener(this);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (Interface.ENDPOINT_PROPERTY.equals(evt.getPropertyName())) {
            endpoints = iface.getEndpoints();
            fireTableDataChanged();
        }
    }
}
