package com.eviware.soapui.impl.support.panels;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionCache;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.AbstractInterfaceDefinition;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the definition of an interface: its URL and help link above, an inspection tree of its
 * parts on the left and its text on the right. The constructor builds the view, calling the
 * methods that subclasses give, so these must not rely on the subclass's own fields.
 */
public abstract class AbstractDefinitionContentPanel<T extends AbstractInterface<?, ?>> extends JPanel {

    private static final Logger log = LoggerFactory.getLogger(AbstractDefinitionContentPanel.class);

    /**
     * The hidden root of the inspection tree; initInspectionTree adds the tree's nodes below it.
     */
    protected final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode();
    protected final DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);

    private final T iface;
    private final JLabel urlLabel = new JLabel();
    private final JTextArea definitionArea = new JTextArea();
    private boolean silentMode;

    /**
     * @param toolbarComponent shown beside the definition's URL, or null
     */
    protected AbstractDefinitionContentPanel(T iface, JComponent toolbarComponent) {
        super(new BorderLayout());
        this.iface = iface;

        JPanel toolbar = new JPanel(new BorderLayout(8, 0));
        toolbar.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        toolbar.add(urlLabel, BorderLayout.WEST);
        if (toolbarComponent != null) {
            toolbar.add(toolbarComponent, BorderLayout.CENTER);
        }
        toolbar.add(getHelpLinkLabel(), BorderLayout.EAST);
        add(toolbar, BorderLayout.NORTH);

        JTree inspectionTree = new JTree(treeModel);
        inspectionTree.setRootVisible(false);
        inspectionTree.setShowsRootHandles(true);
        definitionArea.setEditable(false);
        definitionArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, definitionArea.getFont().getSize()));
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(inspectionTree),
                new JScrollPane(definitionArea));
        splitPane.setDividerLocation(220);
        add(splitPane, BorderLayout.CENTER);

        recreate();
    }

    protected abstract SBLink getHelpLinkLabel();

    /**
     * The name of the view, for a tab that shows it.
     */
    public abstract String getViewName();

    /**
     * Whether the text is shown from its start after each rebuild, rather than where the caret
     * was.
     */
    protected abstract boolean isResetCaretPosition();

    /**
     * Adds the nodes of the inspection tree for the definition's text below rootNode.
     */
    protected abstract void initInspectionTree(String url, String content);

    /**
     * In silent mode a definition that cannot be loaded is only logged, not shown in an error
     * dialog.
     */
    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    /**
     * Loads the interface's definition again and rebuilds the view. An interface without a
     * definition shows an empty view; a JSON or YAML definition that keeps no cache shows the text
     * it was read from.
     */
    public void recreate() {
        String url = null;
        String content = null;
        try {
            AbstractDefinitionContext<?, ?, ?> definitionContext = iface.getDefinitionContext();
            AbstractInterfaceDefinition<?> definition = definitionContext == null ? null
                    : definitionContext.getInterfaceDefinition();
            AbstractDefinitionCache<?> definitionCache = definition == null ? null : definition.getDefinitionCache();
            if (definitionCache != null) {
                url = definitionCache.getBaseURI();
                content = definitionCache.getRootContent();
            } else if (definition instanceof JsonSchemaBasedInterfaceDefinition<?> document) {
                url = definitionContext.getUrl();
                content = document.getContent();
            }
        } catch (Exception e) {
            log.warn("Failed to load the definition of [{}]", iface.getName(), e);
            if (!silentMode) {
                UISupport.showErrorMessage(e);
            }
        }

        urlLabel.setText(url == null ? "" : url);
        int caretPosition = definitionArea.getCaretPosition();
        definitionArea.setText(content);
        definitionArea.setCaretPosition(isResetCaretPosition() ? 0 : Math.min(caretPosition, definitionArea.getDocument().getLength()));
        rootNode.removeAllChildren();
        treeModel.reload(rootNode);
        if (content != null) {
            initInspectionTree(url, content);
        }
    }
}
