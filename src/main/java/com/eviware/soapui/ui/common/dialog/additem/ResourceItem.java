package com.eviware.soapui.ui.common.dialog.additem;

import java.util.Set;

/**
 * One item entered in a manage-resources dialog: its path and the operations chosen for it.
 */
public class ResourceItem {

    private final String path;
    private final Set<String> selectedItems;

    public ResourceItem(String path, Set<String> selectedItems) {
        this.path = path;
        this.selectedItems = selectedItems;
    }

    public String getPath() {
        return path;
    }

    /**
     * In the order the dialog offers them.
     */
    public Set<String> getSelectedItems() {
        return selectedItems;
    }
}
