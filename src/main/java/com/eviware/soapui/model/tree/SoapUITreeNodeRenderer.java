/*
 * Renders each navigator tree row from the ModelItem of its SoapUITreeNode: icon, enabled state,
 * tooltip, and colors and font taken from UIManager. getTreeCellRendererComponent sets the state
 * for one row. It also records which row indices hold projects, and callers read that set through
 * getProjectRows. At paint time the label is shortened with a middle ellipsis to the width still
 * free in the tree's visible area, and the full text is put back afterwards. A static helper maps
 * an ExecutionState to one of the themed icons loaded once in TreeIcons.
 */
package com.eviware.soapui.model.tree;

import com.eviware.soapui.model.ExecutionState;
import com.eviware.soapui.model.Licensed;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestStep;
import com.eviware.soapui.model.testsuite.TestSuite;
import com.eviware.soapui.support.SoapUITools;
import com.eviware.soapui.support.icons.ImageLoaderSingleton;
import com.eviware.soapui.support.icons.ImagePath;
import com.eviware.soapui.ui.NavigatorTree;
import com.eviware.soapui.ui.NavigatorTreeUI;
import com.welvitro.ready.ui.components.designkit.labels.SBEllipsisLabel;
import com.welvitro.ready.util.KeyBoardInputTracker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;

public class SoapUITreeNodeRenderer extends DefaultTreeCellRenderer implements Serializable {
    private NavigatorTree tree;
    private Color foregroundColor = UIManager.getColor("Tree.textForeground");
    private Color backgroundColor = UIManager.getColor("Tree.background");
    /**
     * A row is added when it is rendered as a Project and removed when it is rendered as anything
     * else, so the set reflects the last render of each row index.
     */
    private Set<Integer> projectRows;
    private Font font;
    /**
     * When true, shortenLabelToFit keeps 24 px free at the right edge.
     */
    private final boolean hasHoverButtons;


    public SoapUITreeNodeRenderer(NavigatorTree tree) {
        this(tree, false);
    }

    public SoapUITreeNodeRenderer( NavigatorTree tree, boolean hasHoverButtons ) {
        super();
        this.tree = tree;
        this.hasHoverButtons = hasHoverButtons;
        setOpaque( false );
        projectRows = new HashSet<>();
        setIconTextGap(UIManager.getInt("Tree.iconTextGap"));
    }

    @Override
    protected void paintComponent( Graphics g) {
        String fullLabel = this.getText();
        // The component's current x is used as the row's left edge when measuring the free width.
        String shortLabel = shortenLabelToFit( fullLabel, this.getIcon(), getX() );
        if( shortLabel != null && !shortLabel.equals( fullLabel )) {
            // The short text is swapped in only for this paint and restored in finally, so
            // getText() keeps returning the full label even if painting throws.
            try {
                setText( shortLabel );
                super.paintComponent( g );
            } finally {
                setText( fullLabel );
            }
        } else {
            super.paintComponent( g );
        }
    }

    public boolean doesNotFit( String label, Icon icon, int rowX) {
        // A null label never counts as not fitting.
        return label != null && !label.equals( shortenLabelToFit( label, icon, rowX));
    }

    String shortenLabelToFit( String label, Icon icon, int rowX) {
        Font labelFont = getFont();
        if (tree != null && label != null && labelFont != null) {
            Rectangle visibleRect = tree.getVisibleRect();
            int labelRightEdge = (visibleRect.x + visibleRect.width);
            if (hasHoverButtons) {
                // Example: a visible rect with x 0 and width 300 leaves 276 px; row x 40 with
                // insets 2 and 2 leaves 232; a 16 px icon and a 4 px gap leave 212 px for the
                // text.
                labelRightEdge -= 3 * 8;
            }
            Insets insets = getInsets();
            int availableWidth = labelRightEdge - rowX - insets.left - insets.right;
            if (icon != null) {
                availableWidth -= icon.getIconWidth() + getIconTextGap();
            }
            return SBEllipsisLabel.middleEllipsis(label, availableWidth, getFontMetrics(labelFont));
        }
        // With no tree, label or font, nothing is measured and the label comes back unchanged.
        return label;
    }

    public Set<Integer> getProjectRows() {
        return projectRows;
    }

    private int getRowX(TreeUI ui, int row, TreeNode treeNode) {
        int nodeLevel = getNodeLevel( treeNode );
        // Only NavigatorTreeUI can place a row by index and depth; any other UI gives 0.
        if( ui instanceof NavigatorTreeUI  ) {
            return  ((NavigatorTreeUI) ui).getRowX(row, nodeLevel); }
         else {
                return 0;
            }
    }
    private int getNodeLevel( TreeNode treeNode ) {
        int result = 0;
        TreeNode ancestor = treeNode;
        // Counts parent links up to the root, so the root is level 0 and its children are level 1.
        while( (ancestor = ancestor.getParent()) != null ) {
            result++;
        }
        return result;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object treeNode, boolean isSelected, boolean isExpanded,
                                                  boolean isLeaf, int rowIdx, boolean hasFocus) {
        // Assumes every node in the tree is a SoapUITreeNode; any other node type raises
        // ClassCastException here.
        ModelItem modelItem = ((SoapUITreeNode) (treeNode)).getModelItem();

        if (modelItem instanceof Project) {
            projectRows.add(rowIdx);
            Project project = (Project) modelItem;
            // A closed project that is not disabled is drawn as a collapsed branch, not as a leaf.
            if (!project.isOpen() && !project.isDisabled()) {
                isLeaf = false;
                isExpanded = false;
            }
        } else {
            projectRows.remove(rowIdx);
        }

        // The superclass chooses its own icon from the leaf and expanded flags, so setIcon must
        // come after this call to show the model item's icon.
        super.getTreeCellRendererComponent(tree, treeNode, isSelected, isExpanded, isLeaf, rowIdx, hasFocus);

        setIcon(modelItem.getIcon());

        // The first matching case wins. The final setEnabled(true) is needed because this one
        // component is reused for every row and would otherwise keep a previous row's disabled
        // state.
        if (modelItem instanceof TestStep && ((TestStep) modelItem).isDisabled()) {
            setEnabled(false);
        } else if (modelItem instanceof TestCase && ((TestCase) modelItem).isDisabled()) {
            setEnabled(false);
        } else if (modelItem instanceof TestSuite && ((TestSuite) modelItem).isDisabled()) {
            setEnabled(false);
        } else if (modelItem instanceof Licensed && !((Licensed) modelItem).isLicenseOk()) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }

        // A tooltip set on the tree takes precedence over the item's own text, and an empty tree
        // tooltip turns the row's tooltip off.
        String toolTipText = tree.getToolTipText();
        if (toolTipText == null) {
            String description = modelItem.getDescription();
            // A blank description falls back to the item's name.
            if (description == null || description.trim().length() == 0) {
                description = modelItem.getName();
            }

            if (description != null) {
                // After trimming, a newline inside the text switches the tooltip to HTML so that
                // it shows several lines.
                if (description.trim().indexOf('\n') > 0) {
                    description = SoapUITools.convertToHtml(description);
                }
            }

            setToolTipText(description);
        } else {
            setToolTipText(toolTipText.length() > 0 ? toolTipText : null);
        }

        // Runs after setEnabled, because updateColors decides the colors from isEnabled().
        updateColors(isSelected);

        return this;
    }

    private void updateColors(boolean isSelected) {
        // Disabled overrides selected. A selection made from the keyboard uses the focused colors,
        // and one made with the mouse uses the selection colors and the selected font.
        if (!isEnabled()) {
            foregroundColor = UIManager.getColor("Tree.disabledTextForeground");
            backgroundColor = UIManager.getColor("Tree.disabledBackground");
            font = UIManager.getFont("Tree.font");
        } else if (isSelected) {
            if (KeyBoardInputTracker.wasLastInputKeyboard()) {
                foregroundColor = UIManager.getColor("Tree.focusedTextForeground");
                backgroundColor = UIManager.getColor("Tree.focusedBackground");
                font = UIManager.getFont("Tree.font");
            } else {
                foregroundColor = UIManager.getColor("Tree.selectionForeground");
                backgroundColor = UIManager.getColor("Tree.selectionBackground");
                font = UIManager.getFont("Tree.selectedFont");
            }
        } else {
            foregroundColor = UIManager.getColor("Tree.textForeground");
            backgroundColor = UIManager.getColor("Tree.background");
            font = UIManager.getFont("Tree.font");
        }

        // The fields are reassigned above on every render, so values stored through
        // setBackgroundColor or setForegroundColor last only until the next call.
        setForeground(foregroundColor);
        setBackground(backgroundColor);
        setFont(font);
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(Color foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public static Icon getExecutionStateIcon(ExecutionState state) {
        // A null state, or any state other than the four listed, gives no icon.
        if (state == null) {
            return null;
        }
        Icon icon;
        switch (state) {
            case PASSED:
                icon = TreeIcons.EXECUTION_STATE_PASSED;
                break;
            case FAILED:
                icon = TreeIcons.EXECUTION_STATE_FAILED;
                break;
            case CANCELED:
                icon = TreeIcons.EXECUTION_STATE_CANCELED;
                break;
            case RUNNING:
                icon = TreeIcons.EXECUTION_STATE_RUNNING;
                break;
            default:
                icon = null;
                break;
        }
        return icon;
    }

    /**
     * Each icon is loaded once, when this class is first used, from a themed SVG path.
     */
    public static class TreeIcons {
        public static final Icon QUICK_ACTION_ICON_BARS_DEFAULT = ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/ellipsis.svg"));
        public static final Icon QUICK_ACTION_ICON_PLUS_DEFAULT = ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/plus.svg"));

        public static final Icon EXECUTION_STATE_PASSED = ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/passed.svg"));
        public static final Icon EXECUTION_STATE_FAILED = ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/failed.svg"));
        public static final Icon EXECUTION_STATE_RUNNING = ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/running.svg"));
        public static final Icon EXECUTION_STATE_CANCELED = ImageLoaderSingleton.INSTANCE.load(ImagePath.themed("/cancelled.svg"));
    }
}
