package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.project.ProjectListener;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceListener;
import com.eviware.soapui.support.action.NavigatorActionProvider;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.ui.FilteredModelItemTreeModel;
import com.eviware.soapui.ui.NavigatorTree;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * The navigator node of a model item. Its child nodes are those of the item's children that the
 * tree's filter accepts, in the same order. The node follows the item: a property change of the
 * item (a rename, or any change that its children may follow) and the workspace, project and
 * interface listener calls update the node and its children, on the event thread.
 */
public class SoapUITreeNode implements NavigatorActionProvider {

    private final ModelItem modelItem;
    private final SoapUITreeNode parentNode;
    private final FilteredModelItemTreeModel treeModel;
    private final List<SoapUITreeNode> childNodes = new ArrayList<>();
    private final ItemListener itemListener = new ItemListener();
    private boolean released;

    public SoapUITreeNode(ModelItem modelItem, SoapUITreeNode parentNode, FilteredModelItemTreeModel treeModel) {
        this.modelItem = modelItem;
        this.parentNode = parentNode;
        this.treeModel = treeModel;
        modelItem.addPropertyChangeListener(itemListener);
        if (modelItem instanceof Workspace workspace) {
            workspace.addWorkspaceListener(itemListener);
        } else if (modelItem instanceof Project project) {
            project.addProjectListener(itemListener);
        } else if (modelItem instanceof Interface iface) {
            iface.addInterfaceListener(itemListener);
        }
        for (ModelItem child : getVisibleChildren()) {
            childNodes.add(new SoapUITreeNode(child, this, treeModel));
        }
    }

    public ModelItem getModelItem() {
        return modelItem;
    }

    public SoapUITreeNode getParentNode() {
        return parentNode;
    }

    public int getChildCount() {
        return childNodes.size();
    }

    public SoapUITreeNode getChildNode(int index) {
        return childNodes.get(index);
    }

    public int getIndexOfChild(SoapUITreeNode childNode) {
        return childNodes.indexOf(childNode);
    }

    @Override
    public String toString() {
        return modelItem.getName();
    }

    /**
     * A menu of the actions registered for the node's item, each disabled where the action is
     * not to be chosen for the item now; null when the item has no actions.
     */
    public JPopupMenu createActionsPopup() {
        List<AbstractSoapUIAction<ModelItem>> actions = SoapUIActionRegistry.getActions(modelItem);
        if (actions.isEmpty()) {
            return null;
        }
        JPopupMenu popup = new JPopupMenu();
        for (AbstractSoapUIAction<ModelItem> action : actions) {
            JMenuItem menuItem = new JMenuItem(action.getName());
            menuItem.setToolTipText(action.getDescription());
            menuItem.setEnabled(action.shouldBeEnabledFor(modelItem));
            menuItem.addActionListener(e -> action.perform(modelItem, null));
            popup.add(menuItem);
        }
        return popup;
    }

    /**
     * The row's one hover button opens the menu of the item's actions at the screen point.
     */
    @Override
    public boolean performHoverAction(NavigatorTree tree, int buttonIndex, int x, int y) {
        JPopupMenu popup = buttonIndex == 0 ? createActionsPopup() : null;
        if (popup == null) {
            return false;
        }
        Point treeLocation = tree.getLocationOnScreen();
        popup.show(tree, x - treeLocation.x, y - treeLocation.y);
        return true;
    }

    /**
     * Makes the child nodes match the item's visible children again: nodes of items that are gone
     * are removed, nodes of new items inserted, and moved items' nodes moved, each change told to
     * the tree model.
     */
    private void updateChildNodes() {
        List<ModelItem> children = getVisibleChildren();
        for (int i = childNodes.size() - 1; i >= 0; i--) {
            if (!children.contains(childNodes.get(i).getModelItem())) {
                SoapUITreeNode childNode = childNodes.remove(i);
                treeModel.nodeWasRemoved(this, i, childNode);
                childNode.release();
            }
        }
        for (int i = 0; i < children.size(); i++) {
            ModelItem child = children.get(i);
            if (i < childNodes.size() && childNodes.get(i).getModelItem() == child) {
                continue;
            }
            SoapUITreeNode childNode = findChildNode(child);
            if (childNode != null) {
                int index = childNodes.indexOf(childNode);
                childNodes.remove(index);
                treeModel.nodeWasRemoved(this, index, childNode);
            } else {
                childNode = new SoapUITreeNode(child, this, treeModel);
            }
            childNodes.add(i, childNode);
            treeModel.nodeWasInserted(this, i, childNode);
        }
    }

    private SoapUITreeNode findChildNode(ModelItem child) {
        for (SoapUITreeNode childNode : childNodes) {
            if (childNode.getModelItem() == child) {
                return childNode;
            }
        }
        return null;
    }

    /**
     * The node of the item among all the nodes below this one (a nested REST resource lies
     * deeper than the service's children); null when it has none.
     */
    private SoapUITreeNode findNodeBelow(ModelItem item) {
        SoapUITreeNode node = findChildNode(item);
        for (int i = 0; node == null && i < childNodes.size(); i++) {
            node = childNodes.get(i).findNodeBelow(item);
        }
        return node;
    }

    private List<ModelItem> getVisibleChildren() {
        List<ModelItem> children = new ArrayList<>();
        for (ModelItem child : modelItem.getChildren()) {
            if (treeModel.getFilter().accept(child)) {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * Stops following the item, for the node and the nodes below it.
     */
    public void release() {
        released = true;
        modelItem.removePropertyChangeListener(itemListener);
        if (modelItem instanceof Workspace workspace) {
            workspace.removeWorkspaceListener(itemListener);
        } else if (modelItem instanceof Project project) {
            project.removeProjectListener(itemListener);
        } else if (modelItem instanceof Interface iface) {
            iface.removeInterfaceListener(itemListener);
        }
        for (SoapUITreeNode childNode : childNodes) {
            childNode.release();
        }
    }

    /**
     * Runs the change on the event thread, and only while the node is in the tree.
     */
    private void update(Runnable change) {
        Runnable guarded = () -> {
            if (!released) {
                change.run();
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            guarded.run();
        } else {
            SwingUtilities.invokeLater(guarded);
        }
    }

    private void itemChanged() {
        treeModel.nodeChanged(this);
        updateChildNodes();
    }

    private class ItemListener implements PropertyChangeListener, WorkspaceListener, ProjectListener, InterfaceListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            update(SoapUITreeNode.this::itemChanged);
        }

        @Override
        public void projectAdded(Project project) {
            update(SoapUITreeNode.this::updateChildNodes);
        }

        @Override
        public void projectRemoved(Project project) {
            update(SoapUITreeNode.this::updateChildNodes);
        }

        @Override
        public void interfaceAdded(Interface iface) {
            update(SoapUITreeNode.this::updateChildNodes);
        }

        @Override
        public void interfaceRemoved(Interface iface) {
            update(SoapUITreeNode.this::updateChildNodes);
        }

        @Override
        public void operationAdded(Operation operation) {
            update(SoapUITreeNode.this::updateChildNodes);
        }

        @Override
        public void operationRemoved(Operation operation) {
            update(SoapUITreeNode.this::updateChildNodes);
        }

        @Override
        public void operationUpdated(Operation operation) {
            update(() -> {
                SoapUITreeNode operationNode = findNodeBelow(operation);
                if (operationNode != null) {
                    operationNode.itemChanged();
                }
            });
        }
    }
}
