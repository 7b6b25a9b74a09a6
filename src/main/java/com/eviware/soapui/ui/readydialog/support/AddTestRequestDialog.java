package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.ui.ApisNavigatorTree;
import com.eviware.soapui.ui.NavigatorModelItemFilter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

/**
 * A modal dialog in which the user picks an item in the project's API tree, as the filter shows
 * it. Levels count down from the project's interfaces, which are level 0; OK takes the item at the
 * dialog's level on the path to the selected node, so it is enabled only where the selection lies
 * that deep.
 */
public abstract class AddTestRequestDialog extends JDialog {

    // the workspace and the project come before the interfaces in a tree path
    private static final int INTERFACE_PATH_INDEX = 2;

    private final ApisNavigatorTree tree;
    private ModelItem selectedModelItem;

    public AddTestRequestDialog(String title, String description, Icon icon, WsdlProject project, NavigatorModelItemFilter filter) {
        super(null, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        tree = new ApisNavigatorTree(project.getWorkspace(), filter);

        JButton okButton = new JButton("OK");
        okButton.setEnabled(false);
        okButton.addActionListener(e -> {
            selectedModelItem = getItemAtLevel(tree.getSelectionPath());
            dispose();
        });
        tree.addTreeSelectionListener(e -> okButton.setEnabled(getItemAtLevel(tree.getSelectionPath()) != null));
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        getRootPane().setDefaultButton(okButton);

        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
        buttonsPanel.add(okButton);
        buttonsPanel.add(cancelButton);
        JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        mainPanel.add(new JLabel(description, icon, JLabel.LEADING), BorderLayout.NORTH);
        mainPanel.add(new JScrollPane(tree), BorderLayout.CENTER);
        mainPanel.add(buttonsPanel, BorderLayout.SOUTH);
        setContentPane(mainPanel);
    }

    /**
     * The level of the items that the dialog returns.
     */
    protected abstract int getLevelOfAppropriateModelItem();

    public void setSelection(ModelItem modelItem) {
        tree.select(modelItem);
    }

    /**
     * The item picked with OK, or null when the dialog was closed otherwise.
     */
    public ModelItem getSelectedModelItem() {
        return selectedModelItem;
    }

    /**
     * It is modal, so this returns when the user has closed it.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            pack();
            setLocationRelativeTo(null);
        }
        super.setVisible(visible);
    }

    @Override
    public void dispose() {
        tree.release();
        super.dispose();
    }

    private ModelItem getItemAtLevel(TreePath path) {
        int index = INTERFACE_PATH_INDEX + getLevelOfAppropriateModelItem();
        if (path == null || path.getPathCount() <= index) {
            return null;
        }
        return ((SoapUITreeNode) path.getPathComponent(index)).getModelItem();
    }
}
