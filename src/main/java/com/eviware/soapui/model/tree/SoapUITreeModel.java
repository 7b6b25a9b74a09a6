package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ModelItem;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree model whose nodes are SoapUITreeNodes of model items.
 */
public interface SoapUITreeModel extends TreeModel {

    /**
     * The path to the item's node, or null when the tree does not show the item.
     */
    TreePath getPath(ModelItem modelItem);
}
