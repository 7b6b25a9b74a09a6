/*
 * Builds a modal form in which each row pairs a path field with one check box per offered
 * operation. Rows are made one at a time: the first when the dialog is first shown, the others by
 * the add-item button. Each row reads the hint, operations and defaults when it is created, so
 * these setters must be called before showing. OK records okClick and disposes only after
 * validateItems passes. Callers read isOkClick and getResultItems once setVisible returns.
 */
package com.eviware.soapui.ui.common.dialog.additem;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * A modal dialog in which the user enters items by path (resources, objects or channels) and
 * picks the operations to add to each. With a channel curator, OK refuses a path that the curator
 * finds invalid, and one that is taken where none of its chosen operations would be new.
 */
public class ManageResourcesDialog extends JDialog {

    private static final MessageSupport messages = MessageSupport.getMessages(ManageResourcesDialog.class);

    /**
     * One entry per row, in display order. getResultItems and validation walk this list, and
     * setVisible treats an empty list as meaning the dialog has not been shown yet.
     */
    private final List<ItemRow> rows = new ArrayList<>();
    private final JLabel descriptionLabel = new JLabel();
    private final JLabel itemNameLabel = new JLabel();
    private final JLabel propertyTitleLabel = new JLabel();
    private final JButton addItemButton = new JButton();
    private final JPanel rowsPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[grow,fill][]"));
    private String itemHint;
    /**
     * Empty until set, so a row built without setPropertyItems gets no check boxes and nothing
     * preselected.
     */
    private List<String> propertyItems = Collections.emptyList();
    private Set<String> defaultSelectedItems = Collections.emptySet();
    /**
     * Optional; when null, validation rejects only a path entered twice.
     */
    private ChannelCurator channelCurator;
    /**
     * Stays false after Cancel or closing the window, since only a passed validation sets it.
     */
    private boolean okClick;

    public ManageResourcesDialog(String title) {
        super(null, title, ModalityType.APPLICATION_MODAL);
        descriptionLabel.setFont(descriptionLabel.getFont().deriveFont(Font.BOLD));
        addItemButton.addActionListener(e -> addRow());

        JPanel headerPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[grow,fill][]"));
        headerPanel.add(descriptionLabel, "span 2");
        headerPanel.add(itemNameLabel);
        headerPanel.add(propertyTitleLabel);

        JPanel itemsPanel = new JPanel(new BorderLayout());
        itemsPanel.add(rowsPanel, BorderLayout.NORTH);
        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        mainPanel.add(headerPanel, BorderLayout.NORTH);
        mainPanel.add(new JScrollPane(itemsPanel), BorderLayout.CENTER);
        mainPanel.add(buildButtons(), BorderLayout.SOUTH);
        setContentPane(mainPanel);
        setSize(520, 360);
    }

    private JPanel buildButtons() {
        JButton okButton = new JButton(messages.get("ManageResourcesDialog.OK"));
        okButton.addActionListener(e -> {
            // A failed check has already shown its error and leaves the dialog open with the
            // user's entries intact.
            if (validateItems()) {
                okClick = true;
                dispose();
            }
        });
        JButton cancelButton = new JButton(messages.get("ManageResourcesDialog.Cancel"));
        cancelButton.addActionListener(e -> dispose());
        // Enter in a path field therefore goes through the same validation as a click on OK.
        getRootPane().setDefaultButton(okButton);

        JPanel buttonsPanel = new JPanel(new BorderLayout());
        buttonsPanel.add(addItemButton, BorderLayout.WEST);
        JPanel okCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        okCancelPanel.add(okButton);
        okCancelPanel.add(cancelButton);
        buttonsPanel.add(okCancelPanel, BorderLayout.EAST);
        return buttonsPanel;
    }

    public void setDialogDescription(String description) {
        descriptionLabel.setText(description);
    }

    public void setItemName(String itemName) {
        itemNameLabel.setText(itemName);
    }

    /**
     * Shown in an item's empty path field.
     */
    public void setItemHint(String itemHint) {
        this.itemHint = itemHint;
    }

    public void setPropertyTitle(String propertyTitle) {
        propertyTitleLabel.setText(propertyTitle);
    }

    /**
     * The operations offered for each item.
     */
    public void setPropertyItems(List<String> propertyItems) {
        this.propertyItems = propertyItems;
    }

    /**
     * The operations chosen for a new item until the user changes them.
     */
    public void setDefaultSelectedItems(Set<String> defaultSelectedItems) {
        this.defaultSelectedItems = defaultSelectedItems;
    }

    public void setAddItemButtonTitle(String addItemButtonTitle) {
        addItemButton.setText(addItemButtonTitle);
    }

    public void setChannelCurator(ChannelCurator channelCurator) {
        this.channelCurator = channelCurator;
    }

    /**
     * Showing the dialog for the first time gives it one empty item; it is modal, so this returns
     * when the user has closed it.
     */
    @Override
    public void setVisible(boolean visible) {
        // Adding the first row and centring on screen happen only on the first showing; a later
        // showing keeps the existing rows and position.
        if (visible && rows.isEmpty()) {
            addRow();
            setLocationRelativeTo(null);
        }
        super.setVisible(visible);
    }

    /**
     * Whether the dialog was closed with OK.
     */
    public boolean isOkClick() {
        return okClick;
    }

    /**
     * The items with a path, in the order they were entered; paths are stripped of surrounding
     * blanks.
     */
    public List<ResourceItem> getResultItems() {
        // Rows whose stripped path is empty are skipped, so a row of three spaces never reaches
        // validation or the caller. Each row's selections come back as a fresh set.
        List<ResourceItem> result = new ArrayList<>();
        for (ItemRow row : rows) {
            if (!row.getPath().isEmpty()) {
                result.add(new ResourceItem(row.getPath(), row.getSelectedItems()));
            }
        }
        return result;
    }

    /**
     * The field and the check box panel fill two cells, which the "wrap 2" layout puts on one
     * line. revalidate lays out the new cells in a dialog already on screen, and focus moves to
     * the new path field.
     */
    private void addRow() {
        ItemRow row = new ItemRow();
        rows.add(row);
        rowsPanel.add(row.pathField);
        rowsPanel.add(row.checkBoxesPanel);
        rowsPanel.revalidate();
        row.pathField.requestFocusInWindow();
    }

    /**
     * Shows the first problem found and returns false, or returns true when there is none.
     */
    private boolean validateItems() {
        // add returns false on a path's second occurrence, which is how a repeated path is caught.
        // Comparison is exact, so "a" and "A" count as different paths.
        Set<String> paths = new HashSet<>();
        for (ResourceItem item : getResultItems()) {
            String path = item.getPath();
            // The name check comes first, so an invalid path that is also repeated is reported as
            // invalid.
            if (channelCurator != null && !channelCurator.isValidChannelName(path)) {
                UISupport.showErrorMessage(messages.get("ManageResourcesDialog.InvalidName", itemNameLabel.getText(), path));
                return false;
            }
            // && binds tighter than ||, so a path fails if it is repeated, or if the curator
            // already holds it and every chosen operation is already there. Example: "/orders"
            // holds GET; choosing only GET is refused, while GET and POST pass because POST is
            // new. With no operation chosen, allMatch over the empty stream is true, so a taken
            // path is refused.
            if (!paths.add(path) || channelCurator != null && channelCurator.containsChannel(path)
                    && item.getSelectedItems().stream().allMatch(name -> channelCurator.containsChannelItem(path, name))) {
                UISupport.showErrorMessage(messages.get("ManageResourcesDialog.AlreadyExists", itemNameLabel.getText(), path));
                return false;
            }
        }
        return true;
    }

    /**
     * An inner class, so its constructor reads the dialog's current hint, operation list and
     * defaults.
     */
    private class ItemRow {
        private final JTextField pathField = new JTextField();
        private final JPanel checkBoxesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        private final Map<String, JCheckBox> checkBoxes = new LinkedHashMap<>();

        ItemRow() {
            // The hint goes in both as the placeholder client property and as the tool tip; a null
            // hint leaves the field with neither.
            pathField.putClientProperty("JTextField.placeholderText", itemHint);
            pathField.setToolTipText(itemHint);
            for (String propertyItem : propertyItems) {
                // A box starts checked when its operation is in the default set. The LinkedHashMap
                // keeps the offered order for getSelectedItems.
                JCheckBox checkBox = new JCheckBox(propertyItem, defaultSelectedItems.contains(propertyItem));
                checkBoxes.put(propertyItem, checkBox);
                checkBoxesPanel.add(checkBox);
            }
        }

        String getPath() {
            // strip removes Unicode whitespace at both ends, so a path of only blanks becomes
            // empty.
            return pathField.getText().strip();
        }

        Set<String> getSelectedItems() {
            // A new set on each call, in the order the operations were offered.
            Set<String> selected = new LinkedHashSet<>();
            checkBoxes.forEach((name, checkBox) -> {
                if (checkBox.isSelected()) {
                    selected.add(name);
                }
            });
            return selected;
        }
    }
}
