/*
 * Definition panel for a message-driven service that also builds an inspection tree from AsyncAPI
 * text. initInspectionTree parses the content as JSON or YAML and adds one node per top-level key
 * to the inherited rootNode. Under each of these it adds the keys of that section's object, then
 * reloads the inherited treeModel so the view refreshes. Parse failures are only logged, so the
 * panel still shows even when the tree stays empty.
 */
package com.eviware.soapui.impl.asyncapi;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.support.UISupport;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AsyncApiDefinitionContentPanel extends AbstractDefinitionContentPanel<MessageDrivenService> {
    private static final Logger logger = LogManager.getLogger(AsyncApiDefinitionContentPanel.class);
    /**
     * Shared mappers that are only used for reading; Jackson mappers are thread-safe once
     * configured.
     */
    static final ObjectMapper JSON_MAPPER = new ObjectMapper();
    static final ObjectMapper YAML_MAPPER = new ObjectMapper(new YAMLFactory());

    private static final String LEARN_ABOUT = "Learn about AsyncAPI";
    private static final String ASYNCAPI_DOCS_URL = "https://www.asyncapi.com/docs";

    public AsyncApiDefinitionContentPanel(MessageDrivenService service) {
        super(service, null);
    }

    @Override
    protected SBLink getHelpLinkLabel() {
        return UISupport.createExternalSBLink(ASYNCAPI_DOCS_URL, LEARN_ABOUT);
    }

    @Override
    public String getViewName() {
        return "";
    }

    @Override
    protected boolean isResetCaretPosition() {
        return false;
    }

    @Override
    protected void initInspectionTree(String url, String content) {
        try {
            // The format is picked from the first non-blank character: text starting with '{' is
            // read as JSON, and anything else as YAML. YAML is a superset of JSON, so it still
            // accepts JSON that does not start with a brace.
            ObjectMapper mapper = content.stripLeading().startsWith("{") ? JSON_MAPPER : YAML_MAPPER;
            JsonNode root = mapper.readTree(content);
            Iterator<Map.Entry<String, JsonNode>> fields = root.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> entry = fields.next();
                DefaultMutableTreeNode sectionNode = new DefaultMutableTreeNode(entry.getKey());
                addChildren(sectionNode, entry.getValue());
                rootNode.add(sectionNode);
            }
            treeModel.reload(rootNode);
        } catch (Exception e) {
            logger.warn("Could not parse AsyncAPI definition for tree view", e);
        }
    }

    /**
     * Adds only one level: for an object each direct key becomes a child node, with no recursion
     * into the values. For example, info: {title, version} gives the children title and version
     * under info. Arrays and scalars add nothing.
     */
    private void addChildren(DefaultMutableTreeNode parent, JsonNode node) {
        if (!node.isObject() && !node.isArray()) {
            return;
        }
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> entry = fields.next();
                DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry.getKey());
                parent.add(child);
            }
        }
    }
}
