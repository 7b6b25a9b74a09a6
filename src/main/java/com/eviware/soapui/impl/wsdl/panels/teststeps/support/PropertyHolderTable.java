/*
 * Shows a holder's properties as rows of a two-column table in the holder's name order, reading
 * names and values from the holder on every model call rather than keeping copies. The buttons and
 * cell edits change the holder first and then fire model events so the table redraws. Holders that
 * keep the TestPropertyHolder defaults for add, remove or rename throw
 * UnsupportedOperationException from these actions.
 */
package com.eviware.soapui.impl.wsdl.panels.teststeps.support;

import com.eviware.soapui.model.TestPropertyHolder;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A name/value table over the properties of a holder, with buttons to add and remove them. Every
 * edit goes to the holder at once and is told to the table model's listeners.
 */
public class PropertyHolderTable extends JPanel {

    private final TestPropertyHolder holder;
    private final PropertiesModel model = new PropertiesModel();
    private final JTable propertiesTable = new JTable(model);

    public PropertyHolderTable(TestPropertyHolder holder) {
        super(new BorderLayout());
        this.holder = holder;
        // Ends an edit in progress when the table loses focus, so a typed name or value reaches
        // the holder when the user clicks elsewhere.
        propertiesTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

        JButton addButton = new JButton("Add");
        addButton.setToolTipText("Adds a property; type its name in the new row");
        addButton.addActionListener(e -> addProperty());
        JButton removeButton = new JButton("Remove");
        removeButton.setToolTipText("Removes the selected properties");
        removeButton.addActionListener(e -> removeSelectedProperties());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        buttons.add(addButton);
        buttons.add(removeButton);

        add(buttons, BorderLayout.NORTH);
        add(new CommonJScrollPane(propertiesTable), BorderLayout.CENTER);
    }

    public JTable getPropertiesTable() {
        return propertiesTable;
    }

    /**
     * Adds a property with an empty name and starts editing its name; a row without a name that
     * is there already is picked instead.
     */
    private void addProperty() {
        // Rows follow the holder's name order, so the index of the empty name is also its row.
        int row = Arrays.asList(holder.getPropertyNames()).indexOf("");
        if (row < 0) {
            holder.addProperty("");
            // The new property is taken to be the last row, which the event then reports as
            // inserted.
            row = model.getRowCount() - 1;
            model.fireTableRowsInserted(row, row);
        }
        propertiesTable.getSelectionModel().setSelectionInterval(row, row);
        propertiesTable.editCellAt(row, 0);
    }

    private void removeSelectedProperties() {
        if (propertiesTable.isEditing()) {
            // Drops an edit in progress so its value is not written to a row index whose property
            // is being removed or moved.
            propertiesTable.getCellEditor().cancelCellEditing();
        }
        // Names are read once before removing, so each selected row still maps to the name it
        // showed while earlier removals shift the holder's order.
        String[] names = holder.getPropertyNames();
        for (int row : propertiesTable.getSelectedRows()) {
            holder.removeProperty(names[row]);
        }
        model.fireTableDataChanged();
    }

    private class PropertiesModel extends AbstractTableModel {

        @Override
        public int getRowCount() {
            return holder.getPropertyNames().length;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Name" : "Value";
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return String.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return true;
        }

        @Override
        public Object getValueAt(int row, int column) {
            String name = holder.getPropertyNames()[row];
            return column == 0 ? name : holder.getPropertyValue(name);
        }

        /**
         * A new name that another property has already is refused with a message.
         */
        @Override
        public void setValueAt(Object value, int row, int column) {
            String name = holder.getPropertyNames()[row];
            if (column == 1) {
                holder.setPropertyValue(name, (String) value);
            } else if (!holder.renameProperty(name, (String) value)) {
                UISupport.showErrorMessage("A property named [" + value + "] exists already");
                return;
            }
            fireTableRowsUpdated(row, row);
        }
    }
}
